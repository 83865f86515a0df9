/*
 * Declares the certification screen's steps: requestHead, request with a code, posting an image
 * from a view and closing the popup. It also forwards permission results, and activity results
 * together with an isPhoto flag and a callback for the photo utility.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.view.View;

import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

public interface ICertificationAction {

    void requestHead();

    void request(String code);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void postImage(final View view);

    void closePopupWindow();

    void onActivityResult(int requestCode, int resultCode, Intent data, boolean isPhoto,SystemCameraOrPhotoActivityUtil.OnResult result);
}
