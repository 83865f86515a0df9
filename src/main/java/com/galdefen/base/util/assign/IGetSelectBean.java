/*
 * Generic contract returning one value of unbounded type T.
 */
package com.galdefen.base.util.assign;

/**
 * 获取一个可选的<T/>,如单选下拉列表，返回选中项<T/>
 *
 */

public interface IGetSelectBean<T> {
    T getSelectBean();
}
