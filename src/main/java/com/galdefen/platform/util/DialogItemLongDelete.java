/*
 * Adapts an AlertDialog.Builder to DialogUtil, creating the dialog once at construction.
 */
package com.galdefen.platform.util;

import android.app.AlertDialog;
import android.app.Dialog;

public class DialogItemLongDelete extends DialogUtil  {
    private AlertDialog.Builder builder;

    public DialogItemLongDelete(AlertDialog.Builder builder) {
        this.builder = builder;
        // builder is set first because initDialog calls create on it.
        mDialog = initDialog();
    }

    @Override
    protected Dialog initDialog() {
        mDialog = builder.create();
        return mDialog;
    }
}
