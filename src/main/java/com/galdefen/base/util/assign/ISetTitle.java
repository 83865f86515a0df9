/*
 * Contract accepting one CharSequence through setTitle.
 */
package com.galdefen.base.util.assign;

/**
 * 设置标题
 *
 */

public interface ISetTitle {
    void setTitle(CharSequence title);
}
