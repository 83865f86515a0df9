/*
 * Generic setter accepting one value of unbounded type T.
 */
package com.galdefen.base.util.assign;

/**
 * 设置选项
 *
 */

public interface ISetSelectBean<T> {
    void setSelectBean(T bean);
}
