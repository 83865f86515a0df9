/*
 * Static wrapper that posts a Runnable to run on the view's next animation frame; it is marked for
 * API 16.
 */
package com.galdefen.platform.utilsphoto;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
    public static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
}
