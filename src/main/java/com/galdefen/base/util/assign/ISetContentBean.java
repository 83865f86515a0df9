/*
 * Generic setter accepting one value bounded by IGetContent.
 */
package com.galdefen.base.util.assign;

/**
 * 设置内容项
 *
 */

public interface ISetContentBean<T extends IGetContent> {
    void setContent(T contentBean);
}
