/*
 * Drives a real-name certification screen: the picker helper passed in opens the photo popup and
 * handles camera, gallery and permission results, request uploads the chosen image through
 * QiNiuUpload, and the upload completion stores the returned body through Certifi. requestHead
 * then posts that body to the apply endpoint, so it must come after a finished upload, since it
 * does nothing while requestBody is null. On success the activity is finished with RESULT_OK so
 * the screen that opened it can react.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.qiniu.galdefen.QiNiuUpload;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.platform.bean.CertificationResponse;
import com.galdefen.platform.util.LogUtils;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ICertificationActionImp extends BaseActionImpl<CertificationResponse> implements ICertificationAction {

    /**
     * Picker helper owned by the caller; the popup, activity-result and permission calls here are
     * all forwarded to it.
     */
    private SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil;
    private ImageView certifi_im_later;
    /**
     * Reused across uploads; each call to request overwrites its upload data and info before a new
     * QiNiuUpload is built from it.
     */
    private QiNiuUpload.Params params = new QiNiuUpload.Params();
    /**
     * Set only by Certifi from the upload completion, so it stays null until an upload finishes
     * and keeps requestHead from sending.
     */
    public QiNiuRequestBody requestBody;

    public ICertificationActionImp(Activity mActivity, SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil, ImageView certifi_im_later) {
        super(mActivity);
        this.certifi_im_later = certifi_im_later;
        this.systemCameraOrPhotoActivityUtil = systemCameraOrPhotoActivityUtil;
    }


    @Override  //关闭选择照片弹窗
    public void closePopupWindow() {
        systemCameraOrPhotoActivityUtil.closePopupWindow();
    }

    @Override
    public void postImage(View view) {
        systemCameraOrPhotoActivityUtil.showPopupWindow(view);
    }  //选择照片或者图片上传

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isStartCropActivity, SystemCameraOrPhotoActivityUtil.OnResult onResult) {
        LogUtils.d("ExpertApplyActivity.onActivityResult: 得到返回值" + resultCode + ";请求码=" + requestCode);
        // Cancelled or failed picks stop here, so the helper only ever sees RESULT_OK results.
        if (resultCode != Activity.RESULT_OK) {
            LogUtils.d("ExpertApplyActivity.onActivityResult: 获取照片结果失败");
            return;
        } else {
            systemCameraOrPhotoActivityUtil.onActivityResult(requestCode, resultCode, data, isStartCropActivity, onResult);
        }
    }

    @Override
    public void request(String postBitmap) {
        // A fresh random UUID on each call gives every upload its own storage key.
        String key = UUID.randomUUID().toString();// 上传到七牛云里面  key随机
        //封装上传凭证请求参数
        Map<String, Object> tokenParams = new HashMap<>();
        // Parameters for the token request: the server path that issues an upload token, plus the
        // file extension and namespace of the image.
        tokenParams.put("path", "/Upload/Token/Single");
        tokenParams.put("fileExt", "jpg");
        tokenParams.put("namespace", "image");
        // Progress is shown while this upload runs.
        params.setUploadData(postBitmap).setUploadInfo(mActivity, key, tokenParams, null).setShowProgress(true);
        QiNiuUpload qiNiuUpload = params.getInstanceUtil(params);
        try {
            qiNiuUpload.execute(new QiNiuUpload.UploadCompletion() {
                @Override
                public void complete(final QiNiuRequestBody p) {
                    LogUtils.d("MainActivity.complete: 七牛上传图片成功" + p);
                    // Only stores the body; the certification itself is not sent until requestHead
                    // is called.
                    Certifi(p);              //保存上传结果
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }  //上传图片返回回调

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        systemCameraOrPhotoActivityUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }  //回调

    public void Certifi(QiNiuRequestBody p) {
        requestBody = p;

    }

    @Override
    public void requestHead() {
        // Without a finished upload the method returns silently, sending no request and showing no
        // message.
        if (requestBody != null) {

            Map<String, Object> map = new HashMap<>();
            map.put("path", "/User/Realname/Apply");
            map.put("file", requestBody);
            map.put("certType", 1);

            request(map, new IResponseListenerSimpleImpl<CertificationResponse>() {
                @Override
                public void onResponseSuccess(CertificationResponse bean) {
                    super.onResponseSuccess(bean);
                    showToast("实名认证申请成功");
                    // Setting RESULT_OK before finish tells the activity that started this screen
                    // that the application was accepted.
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                }

                @Override
                public void onResponseFail(Serializable result) {
                    super.onResponseFail(result);
                    showToast(result);
                }

                @Override
                public void onResponse(String response) {
                    super.onResponse(response);

                }
            });
        }
    }
}
