/*
 * Declares a head-request variant of the token request, popup closing, and image posting from a
 * view. It also declares forwarding of permission results and of activity results, the latter with
 * an isHead flag and a SystemCameraOrPhotoActivityUtil.OnResult callback.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.view.View;

import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

public interface IPersonageCoverAction {
    void request(String token);
    void requestHead(String token);
    void closePopupWindow();
    void onActivityResult(int requestCode,int resultCode,Intent intent,boolean isHead,SystemCameraOrPhotoActivityUtil.OnResult mListener);
    void onRequestPermissionsResult(int requestCode,String[] permissions,int[] grantResults);
    void postImage(View view);
}
