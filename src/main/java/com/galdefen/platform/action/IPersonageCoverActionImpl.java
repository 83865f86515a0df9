/*
 * Lets the user pick a cover photo and saves it as the profile background in two steps. postImage
 * opens the camera/album popup, onActivityResult forwards successful picks to
 * SystemCameraOrPhotoActivityUtil, and request(cover) uploads the chosen file through QiNiuUpload,
 * whose completion stores the returned body in requestBody via Certifi. requestHead then posts
 * that body to /User/Info/Background/Set and, on success, returns the image url to the caller and
 * finishes the activity. requestHead depends on an upload having completed first, because
 * requestBody is the only link between the two steps.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.qiniu.galdefen.QiNiuUpload;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.platform.bean.CertificationResponse;
import com.galdefen.platform.bean.PersonageResponse;
import com.galdefen.platform.util.LogUtils;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class IPersonageCoverActionImpl extends BaseActionImpl<PersonageResponse> implements IPersonageCoverAction{
    private SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil;
    /**
     * Null until an upload completes; Certifi overwrites it each time, so requestHead sends the
     * body of the most recent finished upload.
     */
    public QiNiuRequestBody requestBody;
    /**
     * One Params object is shared by every request call, so each call replaces the previous call's
     * upload data and info.
     */
    private QiNiuUpload.Params params = new QiNiuUpload.Params();
    public IPersonageCoverActionImpl(Activity activity, SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil) {
        super(activity);
        this.systemCameraOrPhotoActivityUtil =systemCameraOrPhotoActivityUtil;
    }



    @Override
    public void closePopupWindow() {
        systemCameraOrPhotoActivityUtil.closePopupWindow();
    }

    @Override
    public void postImage(View rootView) {
        systemCameraOrPhotoActivityUtil.showPopupWindow(rootView);
    }

    @Override
    public void requestHead(final String imageUrl) {
        // When no upload has finished yet, nothing is sent and no message is shown.
        if(requestBody!=null) {
            Map<String, Object> p = new HashMap<>();
            p.put("path", "/User/Info/Background/Set");
            p.put("file", requestBody);
            request(p, new IResponseListenerSimpleImpl<CertificationResponse>() {
                @Override
                public void onResponseSuccess(CertificationResponse bean) {
                    super.onResponseSuccess(bean);
                    showToast(bean);
                    Intent intent=new Intent();
                    intent.putExtra("url", imageUrl);
                    // -1 is the value of Activity.RESULT_OK; the caller reads the chosen image
                    // under the key url.
                    mActivity.setResult(-1,intent);
                    mActivity.finish();
                }

                @Override
                public void onResponseFail(Serializable result) {
                    super.onResponseFail(result);
                    showToast(result);
                }

                @Override
                public void onResponse(String result) {
                    super.onResponse(result);
                }

            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isclipImage, SystemCameraOrPhotoActivityUtil.OnResult onResult) {
        // 返回相机或者相册返回的照片
        LogUtils.d("PersonageCoverActionImpl.onActivityResult: 得到返回值"+resultCode+";请求码="+ requestCode);

        // Only RESULT_OK results are forwarded to the util; a cancelled or failed pick is just
        // logged.
        if(resultCode==Activity.RESULT_OK){
            systemCameraOrPhotoActivityUtil.onActivityResult(requestCode,resultCode,data,isclipImage,onResult);
        }else {
            LogUtils.d("PersonageCoverActionImpl.onActivityResult: 获取照片结果失败");
        }
    }

    @Override
    public void request(final String cover) {
        //上传图片到7牛
        String uploadKey = UUID.randomUUID().toString(); //uuid
        final String postFileName = cover;
        final QiNiuUpload.Params uploadParams = this.params;

        //封装所有的请求参数
        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("path", "/Upload/Token/Single");
        //设置键值对
        requestParams.put("fileExt", "jpg");
        requestParams.put("namespace", "image");
        // Configures the shared params with the file path, a fresh random key, the request map
        // above (a jpg in the image namespace) and a visible progress indicator.
        uploadParams.setUploadData(postFileName).setUploadInfo(mActivity, uploadKey, requestParams, null).setShowProgress(true);
        QiNiuUpload qiNiuUpload = uploadParams.getInstanceUtil(uploadParams);

        //执行请求并设置成功时的回调
        try{
            qiNiuUpload.execute(new QiNiuUpload.UploadCompletion(){
                @Override
                public void complete(QiNiuRequestBody file) {
                    LogUtils.d("PersonageCoverActionImpl.complete: 七牛上传图片成功"+file);
                    // Completion only keeps the body; the background on the server does not change
                    // until requestHead runs.
                    Certifi(file);
                }
            });
        }catch(Exception e){
            // Exceptions thrown while starting the upload are printed and swallowed, and
            // requestBody keeps its earlier value.
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        systemCameraOrPhotoActivityUtil.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }
    public void Certifi(QiNiuRequestBody file) {
        requestBody=file;
    }
}
