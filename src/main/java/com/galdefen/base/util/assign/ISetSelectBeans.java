/*
 * Generic setter accepting one value of unbounded type T, named beans.
 */
package com.galdefen.base.util.assign;

/**
 * 设置选项
 *
 */

public interface ISetSelectBeans<T> {
    void setSelectBeans(T beans);
}
