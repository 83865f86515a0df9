/*
 * Contract accepting one CharSequence through setContent; its parameter is named title.
 */
package com.galdefen.base.util.assign;

/**
 * 设置内容项
 *
 */

public interface ISetContent {
    void setContent(CharSequence title);
}
