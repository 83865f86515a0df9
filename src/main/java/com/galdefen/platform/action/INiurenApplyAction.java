/*
 * Contract for the apply screen: opening and closing the photo picker, submitting the form, and
 * passing activity results and permission results on to the camera-or-gallery helper.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.bean.NiurenGetResponse;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.util.List;

public interface INiurenApplyAction {

    void closePopupWindow();

    void postImage(View contentView);

    /**
     * When a picture must be uploaded, imageUri or mPhoto supplies it; responseBody can instead
     * supply a card from earlier.
     */
    void postApply(NiurenGetResponse responseBody, boolean mNeedUpload, CharSequence companyName, CharSequence title, CharSequence workYear, List<Integer> feature, EditPromptText introduceEdit, String imageUri, Bitmap mPhoto);

    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isCrop, SystemCameraOrPhotoActivityUtil.OnResult onResult);

    //申请权限回调，如相机，SD卡读写权限等
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
