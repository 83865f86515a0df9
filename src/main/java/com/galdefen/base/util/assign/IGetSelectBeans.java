/*
 * Generic contract returning one value bounded by IGetContentList.
 */
package com.galdefen.base.util.assign;

/**
 * 获取多个可选的<T/>,如单选下拉列表，返回选中项<T/>
 *
 */

public interface IGetSelectBeans<T extends IGetContentList> {
    T getSelectBeans();
}
