/*
 * Generic contract returning one value bounded by IGetTitle.
 */
package com.galdefen.base.util.assign;

/**
 * 获取标题
 *
 */

public interface IGetTitleBean<T extends IGetTitle> {
    T getTitleBean();
}
