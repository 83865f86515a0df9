/*
 * Generic setter accepting one unbounded value through a method named setTitle.
 */
package com.galdefen.base.util.assign;

/**
 * 设置标题
 *
 */

public interface ISetTitleBeans<T> {
    void setTitle(T title);
}
