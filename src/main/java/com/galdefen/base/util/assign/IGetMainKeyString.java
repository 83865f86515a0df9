/*
 * Contract returning one String key for the implementing object.
 */
package com.galdefen.base.util.assign;

/**
 * 获取主键
 * 有的时候在Adapter中局部动态改动每个item的值，需要每个item具备唯一性的识别标识，返回唯一标识key
 *
 */

public interface IGetMainKeyString {
    String getMainKeyString();
}
