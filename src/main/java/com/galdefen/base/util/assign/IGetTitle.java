/*
 * Contract returning one CharSequence through getTitle.
 */
package com.galdefen.base.util.assign;

/**
 * 获取标题
 *
 */

public interface IGetTitle {
    CharSequence getTitle();
}
