package com.galdefen.platform.action;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 个人资料: 换头像(拍照或相册 -> 裁剪 -> 上传七牛 -> 设置头像)和保存资料.
 * 相机、相册、裁剪分别以请求码 0、1、1005 回到界面的 onActivityResult.
 */
public interface PersonalDetailsAction {

    /**
     * 建立"拍照/从相册选取"弹窗
     */
    PopupWindow initPopupWindow();

    /**
     * 在底部显示弹窗; popupWindow 为 null 时先建立
     */
    void postImage(PopupWindow popupWindow, View parentView);

    /**
     * 处理相机(requestCode 0)或相册(requestCode 1)的结果, 接着进入裁剪
     */
    void SelectImage(int requestCode, Intent data);

    /**
     * 上传头像位图并设为用户头像
     */
    void request(Bitmap bitmap);

    /**
     * 保存个人资料
     */
    void requestUserInfoSet(String name, String signature, String countryId, String provinceId, String cityId,
                            String alipay, String mobile);
}
