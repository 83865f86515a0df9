/*
 * Reuses the camera-or-photo layout to offer a file choice and a cancel choice, sending the file
 * action to a SystemVideoOrFileActivityUtil. The constructor stores util and builds the window at
 * once. The first button is relabelled and hidden, the second is relabelled for files, and each
 * visible choice closes the popup through the base class.
 */
package com.galdefen.platform.util;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.galdefen.platform.R;
import com.galdefen.platform.utilsphoto.SystemVideoOrFileActivityUtil;

/**
 * 选择录像和文件的popupwindow
 */
public class PopupWindowAboutVideoOrFile extends PopupWindowUtil{
    private SystemVideoOrFileActivityUtil util;

    public PopupWindowAboutVideoOrFile(Activity mActivity, SystemVideoOrFileActivityUtil util) {
        super(mActivity);
        this.util = util;
        // Built eagerly so that the base getPopupWindow returns this instance.
        popupWindow = initPopupWindow();
    }

    @Override
    public PopupWindow initPopupWindow() {
        // Assigns the shared field directly, replacing any window built earlier.
        popupWindow = new PopupWindow(mActivity);
        // 加载popupwindow的布局文件
        LayoutInflater inflater = mActivity.getLayoutInflater();
        View layout = inflater.inflate(R.layout.popupwindows_activity_expert_apply, null);
        // 动画
        popupLayout = (LinearLayout) layout.findViewById(R.id.ll_popup);
        // 设置高

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置颜色
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置focusable使popupwindow成为焦点
        popupWindow.setFocusable(true);
        // Outside taps dismiss the popup too.
        popupWindow.setOutsideTouchable(true);
        // 设置popupwindow startactivity中的那个空间
        popupWindow.setContentView(layout);
        RelativeLayout parent = (RelativeLayout) layout.findViewById(R.id.parent);
        Button bt1 = (Button) layout.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) layout.findViewById(R.id.item_popupwindows_photo);
        Button bt3 = (Button) layout.findViewById(R.id.item_popupwindows_cancel);
        // 布局的监听 退出
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
        // 录像按钮隐藏，第二个按钮改为从文件中选取
        bt1.setText("录像");
        bt1.setVisibility(View.GONE);
        bt2.setText("从文件中选取");
        // button的监听 录像
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 1001 to util.video; this is reachable only if the first button is shown.
                util.video(1001);
                closePopupWindow();
            }
        });
        // button的监听从文件中选取
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the file action with 1002 before closing the popup.
                util.file(1002);
                closePopupWindow();
            }
        });
        // button的监听 取消
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopupWindow();
            }
        });
        return popupWindow;
    }
}
