/*
 * Serializable contract exposing one CharSequence through getSelectName.
 */
package com.galdefen.base.util.assign;

import java.io.Serializable;

/**
 * 获取内容
 *
 */

public interface IGetContent extends Serializable {
    CharSequence getSelectName();//get之前注意设置该名称
}
