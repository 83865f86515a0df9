/*
 * Builds a bottom popup with camera, gallery and cancel choices, handing the chosen action to a
 * SystemCameraOrPhotoActivityUtil. The constructor stores util and builds the window at once, so
 * the base class's getPopupWindow and show methods work on this instance. Each button, and a tap
 * on the background, closes the popup through the base closePopupWindow.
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
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

public class PopupWindowAboutCameraOrPhoto extends PopupWindowUtil{
    private SystemCameraOrPhotoActivityUtil util;

    public PopupWindowAboutCameraOrPhoto(Activity mActivity, SystemCameraOrPhotoActivityUtil util) {
        super(mActivity);
        this.util = util;
        // Built eagerly here; otherwise the base getPopupWindow would build it lazily on first
        // use.
        popupWindow = initPopupWindow();
    }

    @Override
    public PopupWindow initPopupWindow() {
        // 自定义对应的popupwindow
        popupWindow = new PopupWindow(mActivity);
        // 加载popupwindow的布局文件
        LayoutInflater inflater = mActivity.getLayoutInflater();
        // This is the same layout the photo and file popups use, so the ids looked up below must
        // exist in it.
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
        // A tap outside the popup dismisses it.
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
        // button的监听 自动拍照
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action starts before the popup closes. The camera choice passes 1003 and the
                // gallery choice passes 1004.
                util.camera(1003);
                closePopupWindow();
            }
        });
        // button的监听从相册中选取
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.picture(1004);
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
