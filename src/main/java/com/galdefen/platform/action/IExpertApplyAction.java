/*
 * Declares what the expert application screen needs from its helper: showing and closing the image
 * picker popup, submitting the application, and passing activity and permission results on to the
 * photo utility.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.bean.ExpertGetResponse;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.util.List;

public interface IExpertApplyAction{

    /**
     * 关闭视图
     */
    void closePopupWindow();
    /**
     * 打开视图
     */
    void postImage(View parentView);
    /**
     * featureEdit holds field IDs. introduceEdit is passed as the widget rather than its text, so
     * the implementation can also read its length limits.
     */
    void postApply(ExpertGetResponse expertGetResponse, boolean isReApply, CharSequence companyEdit, CharSequence titleEdit, CharSequence timeEdit, List<Integer> featureEdit, EditPromptText introduceEdit, String imageUrl, Bitmap photo);

    /**
     * 进入选择图片或者拍照后,跳转过来的链接
     * @param isStartCropActivity 是否跳转到裁剪图片
     * @param onResult 回跳,只适用isStartCropActivity=false的情况调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isStartCropActivity, SystemCameraOrPhotoActivityUtil.OnResult onResult);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
