/*
 * Generic contract returning one value bounded by IGetContent.
 */
package com.galdefen.base.util.assign;

/**
 * 获取内容
 *
 */

public interface IGetContentBean<T extends IGetContent> {
    T getGetContentBean();
}
