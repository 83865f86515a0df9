/*
 * Generic setter accepting one value bounded by IGetContentList.
 */
package com.galdefen.base.util.assign;

/**
 * 设置内容项
 *
 */

public interface ISetContentBeans<T extends IGetContentList> {
    void setContent(T contentBeans);
}
