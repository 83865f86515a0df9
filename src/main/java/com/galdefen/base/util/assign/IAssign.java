/*
 * Declares one method taking a view and an untyped value, mirroring AssignUtil.setData.
 */
package com.galdefen.base.util.assign;

import android.view.View;

/**
 * 赋值
 *
 */

public interface IAssign {
    void setData(View view, Object value);
}
