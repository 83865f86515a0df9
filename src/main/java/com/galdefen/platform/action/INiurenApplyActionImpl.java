/*
 * Submits an application form together with a picture that is sent as vcard or vcardBody. The
 * picker calls, activity results and permission results all go to the
 * SystemCameraOrPhotoActivityUtil given to the constructor. postApply validates the form with
 * checkOk, then either uploads the chosen picture through QiNiuUpload and sends the apply request
 * from the upload callback, or sends the request at once using the vcard from an earlier
 * NiurenGetResponse. Once the server answers, the activity finishes with RESULT_OK on success and
 * RESULT_CANCELED otherwise.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.library.qiniu.galdefen.QiNiuUpload;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.NiurenApplyResponse;
import com.galdefen.platform.bean.NiurenGetResponse;
import com.galdefen.platform.util.ShowErrMsgResponseListener;
import com.galdefen.platform.util.StringUtil;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class INiurenApplyActionImpl extends BaseActionImpl<NiurenApplyResponse> implements INiurenApplyAction {

    /**
     * Helper that owns the picker popup and the camera or gallery flow; every picker-related
     * method here delegates to it.
     */
    private SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil;

    public INiurenApplyActionImpl(Activity aty, SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil) {
        super(aty);
        this.systemCameraOrPhotoActivityUtil = systemCameraOrPhotoActivityUtil;
    }

    @Override
    public void closePopupWindow() {
        systemCameraOrPhotoActivityUtil.closePopupWindow();
    }

    @Override
    public void postImage(View contentView) {
        systemCameraOrPhotoActivityUtil.showPopupWindow(contentView);
    }

    @Override
    public void postApply(NiurenGetResponse responseBody, boolean mNeedUpload, CharSequence companyNameEdit, CharSequence titleEdit, CharSequence workYearEdit, List<Integer> featureEdit, EditPromptText introduceEdit, String chooseUri, Bitmap mPhoto) {
        // Only the first selected feature is checked: [5, 7] becomes "5", and an empty list leaves
        // null, which fails validation; the full list is still sent later.
        String featureEditString = null;
        if (featureEdit.size() > 0) {
            featureEditString = (featureEdit.get(0) + "");
        }
        boolean checkOk = checkOk(responseBody, mNeedUpload, companyNameEdit, titleEdit, workYearEdit, featureEditString, introduceEdit, chooseUri);
        if (checkOk) {
            // A new upload happens when one is requested or when there is no earlier response to
            // take the vcard from; initApplyMap tests the same condition, so the two always agree.
            if (mNeedUpload || responseBody == null) {
                uploadPicFirst(responseBody, mNeedUpload, companyNameEdit, titleEdit, workYearEdit, featureEdit, introduceEdit.getAllText().toString(), chooseUri, mPhoto);
            } else {
                uploadInfoLast(responseBody, mNeedUpload, companyNameEdit, titleEdit, workYearEdit, featureEdit, introduceEdit.getAllText().toString(), chooseUri, null);
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: introduction
     * text, company, title, work year, feature, then the card.
     */
    private boolean checkOk(NiurenGetResponse response, boolean needUpdata, CharSequence companyNameEdit, CharSequence titleEdit, CharSequence workYearEdit, String featureEdit, EditPromptText mIntroduceEdit, String chooseUri) {
        try {
            // getText() is called only for the exception it may throw, which is then shown as a
            // toast.
            mIntroduceEdit.getText();
        } catch (Exception e) {
            showToast(e);
            return false;
        }
        if (TextUtils.isEmpty(companyNameEdit)) {
            showToast(R.string.niuren_input_company);
            return false;
        }
        if (TextUtils.isEmpty(titleEdit)) {
            showToast(R.string.niuren_input_title);
            return false;
        }

        if (TextUtils.isEmpty(workYearEdit)) {
            showToast(R.string.niuren_input_time);
            return false;
        }
        if (TextUtils.isEmpty(featureEdit)) {
            showToast(R.string.niuren_input_feature);
            return false;
        }
        // Rejects the case where no new upload is wanted and there is also no earlier response
        // holding a card.
        if (!needUpdata && response == null) {
            showToast(R.string.niuren_input_vcard);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isCrop, SystemCameraOrPhotoActivityUtil.OnResult onResult) {
        Log.i("TAG", "INiurenApplyActionImpl.onActivityResult: 得到返回值" + resultCode + ";请求码=" + requestCode);
        systemCameraOrPhotoActivityUtil.onActivityResult(requestCode, resultCode, data, isCrop, onResult);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        systemCameraOrPhotoActivityUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void uploadPicFirst(final NiurenGetResponse expertGetResponse, final boolean needReUpload, final CharSequence companyNameEdit, final CharSequence titleEdit, final CharSequence workYearEdit, final List<Integer> featureEdit, final CharSequence mIntroduceEdit, final String chooseUri, final Bitmap mPhoto) {
        QiNiuUpload.Params params = new QiNiuUpload.Params();

        // chooseUri wins when both sources are present; mPhoto is used only when there is no path.
        if (chooseUri != null) {
            Log.i("STEP", "INiurenApplyActionImpl.uploadPicFirst: 上传图片路径" + chooseUri);
            params.setUploadData(chooseUri.toString());

        } else if (mPhoto != null) {
            Log.i("STEP", "INiurenApplyActionImpl.uploadPicFirst: 上传图片" + mPhoto.toString());
            params.setUploadData(mPhoto);

        } else {
            // With neither source, nothing is sent and the activity stays open; only this log line
            // records it.
            Log.i("Error", "INiurenApplyActionImpl.uploadPicFirst: 没有获取到图片路径" + "\nimageUrl=" + chooseUri + "; photo=" + mPhoto + ";");
            return;
        }

        // Exceptions thrown while setting up the upload are printed and swallowed, so no apply
        // request is sent in that case.
        try {
            params.setShowProgress(true)//
                    .setUploadInfo(mActivity, StringUtil.getFileNameWithPath(chooseUri), //
                            params.initTokenMap(chooseUri), null)//
                    .getInstanceUtil(params)//
                    .execute(new QiNiuUpload.UploadCompletion() {
                        @Override
                        public void complete(QiNiuRequestBody body) {

                            Log.i("STEP", "INiurenApplyActionImpl.uploadPicFirst:图片上传成功" + (body != null) + "; body=" + body + ";");
                            // The apply request is sent only from this callback, with the upload
                            // result passed on; the log line allows for body being null.
                            uploadInfoLast(expertGetResponse, needReUpload, companyNameEdit, titleEdit, workYearEdit, featureEdit, mIntroduceEdit, chooseUri, body);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadInfoLast(NiurenGetResponse response, boolean needReload, CharSequence mCompanyNameEdit, CharSequence mTitleEdit, CharSequence mWorkYearEdit, List<Integer> mFeatureEdit, CharSequence mIntroduceEdit, String vcardUrl, QiNiuRequestBody vcardBody) {
        Map<String, Object> params = initApplyMap(response, needReload, mCompanyNameEdit, mTitleEdit, mWorkYearEdit, mFeatureEdit, mIntroduceEdit, vcardUrl, vcardBody);
        IResponseListenerSimpleImpl listener = initApplyResponseListener(response);
        request(params, listener);
    }

    private Map<String, Object> initApplyMap(NiurenGetResponse response, boolean needReUpola, CharSequence companyEdit, CharSequence titleEdit, CharSequence workYearEdit, List<Integer> featureEdit, CharSequence introduceEdit, String vcardUrl, QiNiuRequestBody vcardBody) {
        Map<String, Object> params = new HashMap();
        params.put("path", "/Niuren/Apply");
        // Under the same condition as postApply, the upload result goes under vcardBody; otherwise
        // the earlier vcard is reused.
        if ((needReUpola || response == null)) {
            params.put("vcardBody", vcardBody);
        } else {
            params.put("vcard", response.getVcard());
        }
        params.put("company", companyEdit.toString());
        params.put("title", titleEdit.toString());
        // parseInt needs whole-number text: "12" gives 12, while "3.5" throws
        // NumberFormatException, because checkOk only rejects empty text.
        params.put("workingYear", Integer.parseInt(workYearEdit.toString()));
        // The whole feature list is sent, not only the first entry that checkOk looked at.
        params.put("fields", featureEdit);
        params.put("introduction", introduceEdit.toString());
        return params;
    }

    private IResponseListenerSimpleImpl<NiurenApplyResponse> initApplyResponseListener(NiurenGetResponse response) {
        // Each override calls super first and then sets the result code before finishing, so the
        // activity closes on every outcome.
        ShowErrMsgResponseListener<NiurenApplyResponse> simple = new ShowErrMsgResponseListener<NiurenApplyResponse>(mActivity) {
            @Override
            public void onResponseSuccess(NiurenApplyResponse bean) {
                super.onResponseSuccess(bean);
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                // Failure and error both finish with RESULT_CANCELED, so the caller gets the same
                // code for either one.
                mActivity.setResult(Activity.RESULT_CANCELED);
                mActivity.finish();
            }

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("STEP", "INiurenApplyActionImpl.onResponse: 返回结果：" + response);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                mActivity.setResult(Activity.RESULT_CANCELED);
                mActivity.finish();
            }
        };
        return simple;
    }
}
