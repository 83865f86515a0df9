/*
 * Generic contract returning one value bounded by IGetTitleList.
 */
package com.galdefen.base.util.assign;

/**
 * 获取标题
 *
 */

public interface IGetTitleBeans<T extends IGetTitleList> {
    T getTitleBeans();
}
