// Stand-in for Hyphenate EaseUI's com.hyphenate.easeui.widget.EaseAlertDialog (EaseUI is not on
// Maven Central): a confirm dialog that reports the user's choice to an AlertDialogUser, built on
// android.app.AlertDialog.
package com.hyphenate.easeui.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

public class EaseAlertDialog {

    /**
     * Told whether the user confirmed, with the bundle given to the dialog.
     */
    public interface AlertDialogUser {
        void onResult(boolean confirmed, Bundle bundle);
    }

    private final AlertDialog dialog;

    /**
     * @param title      null for none
     * @param bundle     handed back to user.onResult
     * @param showCancel whether a cancel button is shown (cancelling gives onResult(false, bundle))
     */
    public EaseAlertDialog(Context context, String title, String message, final Bundle bundle,
                           final AlertDialogUser user, boolean showCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (user != null) {
                            user.onResult(true, bundle);
                        }
                    }
                });
        if (showCancel) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (user != null) {
                        user.onResult(false, bundle);
                    }
                }
            });
        }
        dialog = builder.create();
    }

    public void show() {
        dialog.show();
    }
}
