package com.galdefen.platform.util;

import android.app.Dialog;

/**
 * 对话框基类: 子类在 initDialog 中创建对话框, 放在 mDialog 中.
 */
public abstract class DialogUtil {

	protected Dialog mDialog;

	protected abstract Dialog initDialog();
}
