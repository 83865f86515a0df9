/*
 * Base for bottom popups. Subclasses build the window in initPopupWindow and store popupLayout,
 * and this class shows the window at the bottom of a parent's window and closes it.
 */
package com.galdefen.platform.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galdefen.base.util.Log;

public abstract class PopupWindowUtil {
    protected Activity mActivity;
    protected LinearLayout popupLayout;
    protected PopupWindow popupWindow;
    public PopupWindowUtil(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void closePopupWindow() {
        // Both null checks let close run before any window exists, or run more than once.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (popupLayout != null) {
            popupLayout.clearAnimation();
        }

    }

    public void showPopupWindowAlignBottom(View parent) {
        Log.i("TAG","PopupWindowUtil.showPopupWindowAlignBottom: 显示PopupWindow=" + popupWindow +", parentView=" + parent);
        // If either the window or parent is null, nothing is shown and only the log line records
        // the call.
        if(popupWindow != null && parent != null){
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }

    }

    public PopupWindow getPopupWindow(){
        // Builds lazily only if no subclass constructor has already built the window.
        if(popupWindow == null){
            popupWindow = initPopupWindow();
        }
        return popupWindow;
    }
    /**
     * 初始化popupwindows
     * @return
     */
    protected abstract PopupWindow initPopupWindow();

}
