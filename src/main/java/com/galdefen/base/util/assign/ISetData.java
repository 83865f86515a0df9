/*
 * Callback that AssignUtil.setData hands the raw value to for implementing views.
 */
package com.galdefen.base.util.assign;

/**
 * 设置选项
 *
 */

public interface ISetData {
    void setData(Object value);
}
