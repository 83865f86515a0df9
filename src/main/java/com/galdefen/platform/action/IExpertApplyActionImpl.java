/*
 * Validates and submits an expert application. postApply runs checkOk, which toasts the first
 * missing input and stops. When the check passes, a re-apply, or an application with no previous
 * response, first uploads its image to QiNiu, and the upload completion then sends the form; any
 * other application sends the form at once with the previous vcard. initApplyMap builds the
 * request, and initApplyResponseListener finishes the activity with RESULT_OK or RESULT_CANCELED.
 * The picker popup, activity results and permission results are forwarded to the shared
 * SystemCameraOrPhotoActivityUtil.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.library.qiniu.galdefen.QiNiuUpload;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.ExpertApplyResponse;
import com.galdefen.platform.bean.ExpertGetResponse;
import com.galdefen.platform.util.ShowErrMsgResponseListener;
import com.galdefen.platform.util.StringUtil;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IExpertApplyActionImpl extends BaseActionImpl<ExpertApplyResponse> implements IExpertApplyAction {
    /**
     * 图片选择工具类
     */
    private SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil;

    public IExpertApplyActionImpl(Activity activity,SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil) {
        super(activity);
        this.systemCameraOrPhotoActivityUtil=systemCameraOrPhotoActivityUtil;
    }

    @Override
    public void closePopupWindow() {
        systemCameraOrPhotoActivityUtil.closePopupWindow();
    }

    @Override
    public void postImage(View parentView) {
        systemCameraOrPhotoActivityUtil.showPopupWindow(parentView);
    }

    @Override
    public void postApply(ExpertGetResponse expertGetResponse, boolean isReApply, CharSequence companyEdit, CharSequence titleEdit, CharSequence timeEdit, List<Integer> featureIdList, EditPromptText introduceEdit, String imageUrl, Bitmap photo) {
        // Only the first feature ID is checked, turned into a string such as "7"; an empty list
        // passes null, which makes checkOk show the feature prompt. The request takes the
        // introduction from getAllText, while checkOk reads getText.
        if (checkOk(expertGetResponse, isReApply, companyEdit, titleEdit, timeEdit, (featureIdList.size()>0 ? ""+String.valueOf(featureIdList.get(0)) : null), introduceEdit, imageUrl)) {
            // This branch passes the photo for uploading; the other branch passes a null upload
            // body, so initApplyMap falls back to the old vcard.
            if (isReApply || expertGetResponse == null) {//重新上传
                uploadPicFirst(expertGetResponse, isReApply, companyEdit, titleEdit, timeEdit, featureIdList, introduceEdit.getAllText().toString(), imageUrl, photo);
            } else {//不用重新上传
                uploadInfoLast(expertGetResponse, isReApply, companyEdit, titleEdit, timeEdit, featureIdList, introduceEdit.getAllText().toString(), imageUrl, null);
            }
        }
    }


    /**
     * 检测是否符合上传标准
     */
    private boolean checkOk(ExpertGetResponse expertGetResponse, boolean isReApply, CharSequence companyEdit, CharSequence titleEdit, CharSequence timeEdit, String featureEdit, EditPromptText introduceEdit, String imageUrl) {
        // Checks run in a fixed order (company, title, years, feature, introduction), and only the
        // first failure is toasted. The result is true only when all five are non-empty and either
        // isReApply is set or expertGetResponse is non-null; imageUrl is not examined. For the
        // introduction only emptiness is tested, and its min and max lengths appear only in the
        // prompt.
        boolean isOk = false;
        Editable introduceStr;
        // If getText throws, the exception is printed and the introduction counts as empty, which
        // leads to the length prompt.
        try {
            introduceStr = introduceEdit.getText();
        } catch (Exception e) {
            introduceStr = null;
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(companyEdit)) {
            showToast(R.string.expert_input_company);
        } else if (TextUtils.isEmpty(titleEdit)) {
            showToast(R.string.expert_input_title);
        } else if (TextUtils.isEmpty(timeEdit)) {
            showToast(R.string.expert_input_time);
        } else if (TextUtils.isEmpty(featureEdit)) {
            showToast(R.string.expert_input_feature);
        } else if (!TextUtils.isEmpty(introduceStr)) {
            if (!isReApply && expertGetResponse == null) {//如果是新建,应该获取到图片
                showToast(R.string.expert_input_vcard);
            } else {
                isOk = true;//输入正常情况
            }
        } else {
            showToast("请填写个人介绍，字数限制为" + introduceEdit.getmMinLen() + "至" + introduceEdit.getmMaxLen() + "字");
        }

        return isOk;
    }

    /**
     * 请求默认{@link Activity#onActivityResult(int, int, Intent)  }方法得到的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isStartCropActivity, SystemCameraOrPhotoActivityUtil.OnResult result) {
        // Logs the result and request codes, then forwards the call unchanged.
        Log.i("TAG", "ExpertApplyActivity.onActivityResult: 得到返回值" + resultCode + ";请求码=" + requestCode);
        systemCameraOrPhotoActivityUtil.onActivityResult(requestCode,resultCode,data,isStartCropActivity,result);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        systemCameraOrPhotoActivityUtil.onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    /**
     * 上传图片到七牛
     */
    private void uploadPicFirst(final ExpertGetResponse expertGetResponse, final boolean isReApply, final CharSequence companyEdit, final CharSequence titleEdit, final CharSequence timeEdit, final List<Integer> featureEdit, final CharSequence introduceEdit, final String imageUrl, Bitmap photo) {
        // imageUrl takes precedence over photo. When both are null the method logs and returns, so
        // nothing is uploaded, no request is sent and nothing is shown.
        QiNiuUpload.Params params = new QiNiuUpload.Params();
        if (imageUrl != null) {
            Log.i("STEP", "ExpertApplyActivity.uploadPicFirst: 上传图片路径" + imageUrl);
            params.setUploadData(imageUrl.toString());
        } else if (photo != null) {
            Log.i("STEP", "ExpertApplyActivity.uploadPicFirst: 上传图片" + photo.toString());
            params.setUploadData(photo);
        } else {//没有获取到图片
            Log.i("Error", "ExpertApplyActivity.uploadPicFirst: 没有获取到图片路径" + "\nimageUrl=" + imageUrl + "; photo=" + photo + ";");
            return;
        }
        // The upload file name and token map are derived from imageUrl. When the upload reports
        // completion, its request body, whose nullness is logged, goes to uploadInfoLast. An
        // exception while setting up is printed and swallowed, and then the form is not sent.
        try {
            params.setShowProgress(true)//显示进度条
                .setUploadInfo(mActivity,StringUtil.getFileNameWithPath(imageUrl),params.initTokenMap(imageUrl),null)//初始化图片上传地址和标识TOKEN
                .getInstanceUtil(params)
                .execute(new QiNiuUpload.UploadCompletion() {
                    @Override
                    public void complete(QiNiuRequestBody requestBody) {
                        Log.i("STEP", "图片上传成功" + (requestBody != null) + "; body=" + requestBody + ";");
                        uploadInfoLast(expertGetResponse, isReApply, companyEdit, titleEdit, timeEdit, featureEdit, introduceEdit, imageUrl, requestBody);//上传其它数据
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传文字到网络,
     */
    private void uploadInfoLast(ExpertGetResponse expertGetResponse, boolean isReApply, CharSequence companyEdit, CharSequence titleEdit, CharSequence timeEdit, List<Integer> featureEdit, CharSequence introduceEdit, String imageUrl, QiNiuRequestBody requestBody) {
        // Builds the map, then the listener, then sends; the listener closes the activity on every
        // outcome.
        Map<String, Object> params = initApplyMap(expertGetResponse, isReApply, companyEdit, titleEdit, timeEdit, featureEdit, introduceEdit, imageUrl, requestBody);
        IResponseListenerSimpleImpl<ExpertApplyResponse> simple = initApplyResponseListener(expertGetResponse);
        request(params, simple);
    }

    /**
     * 创建上传参数
     *
     * @param oldGetResponse 如果已经申请过就会有返回值,不过想重新申请,就要重新上传图片
     * @param timeEdit       工作年限
     * @param featureEdit    专业领域
     * @param introduceEdit  个人介绍
     * @param imaPath        图片
     * @return               请求参数
     */
    private Map<String, Object> initApplyMap(ExpertGetResponse oldGetResponse, boolean isMustUploadPic, CharSequence companyEdit, CharSequence titleEdit, CharSequence timeEdit, List<Integer> featureEdit, CharSequence introduceEdit, String imaPath, QiNiuRequestBody qiNiuRequestBody) {
        // isMustUploadPic receives postApply's isReApply. If it is false and an old response
        // exists, the request sends that response's vcard; otherwise vcardBody carries the QiNiu
        // upload body. fields carries the whole ID list, not only the first ID that was checked.
        Map<String, Object> params = new HashMap<>();
        params.put("path", "/Expert/Apply");
        if (!isMustUploadPic && oldGetResponse != null) {
            params.put("vcard", oldGetResponse.getVcard());//如果没有重新上传的话处理
        } else {
            params.put("vcardBody", qiNiuRequestBody);//上传新的图片的地址
        }

        params.put("company", companyEdit.toString());
        params.put("title", titleEdit.toString());
        // timeEdit must be an integer string: "5" becomes 5, while "5.5" or an empty value throws
        // NumberFormatException, which propagates out of uploadInfoLast before any request is
        // made.
        params.put("workingYear", Integer.parseInt(timeEdit.toString()));
        params.put("fields", featureEdit);
        params.put("introduction", introduceEdit.toString());
        return params;
    }

    private IResponseListenerSimpleImpl<ExpertApplyResponse> initApplyResponseListener(final ExpertGetResponse expertGetResponse) {
        // Each outcome first runs the base handling, then sets the activity result and finishes
        // it: RESULT_OK on success, and RESULT_CANCELED on an error or a failed response.
        ShowErrMsgResponseListener<ExpertApplyResponse> simple = new ShowErrMsgResponseListener<ExpertApplyResponse>(mActivity) {
            @Override
            public void onResponseSuccess(ExpertApplyResponse bean) {
                super.onResponseSuccess(bean);
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mActivity.setResult(Activity.RESULT_CANCELED);
                mActivity.finish();
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                mActivity.setResult(Activity.RESULT_CANCELED);
                mActivity.finish();
            }
        };
        return simple;
    }
}
