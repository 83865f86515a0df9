/*
 * Generic contract returning a single value of unbounded type T.
 */
package com.galdefen.base.util.assign;

/**
 * 获取内容
 *
 */

public interface
IGetContentBeans<T> {
    T getGetContentBeans();
}
