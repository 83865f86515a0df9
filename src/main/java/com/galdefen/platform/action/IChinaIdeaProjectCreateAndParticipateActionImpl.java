/*
 * Backs a project create-and-participate form: a photo helper and a video helper show picker
 * popups and pass their results on through OnResult callbacks, and request uploads a chosen image
 * through QiNiuUpload, keeping the returned body in requestBody. checkOk validates the form fields
 * in a fixed order and returns true only when every check passes. initMap builds the
 * /ChinaIdea/Project/CreateAndParticipate request body, and the listener from initListener, on
 * success, opens ChinaIdeaProjectPublishedFinishedActivity with the red-bag id and flag and
 * finishes this screen.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.library.qiniu.galdefen.QiNiuUpload;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.platform.activity.ChinaIdeaProjectCreateAndParticipateActivity;
import com.galdefen.platform.activity.ChinaIdeaProjectPublishedFinishedActivity;
import com.galdefen.platform.bean.ChinaIdeaProjectCreateAndParticipateBean;
import com.galdefen.platform.bean.DatadictIndustryCategoryListItemBean;
import com.galdefen.platform.util.LogUtils;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;
import com.galdefen.platform.utilsphoto.SystemVideoOrFileActivityUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IChinaIdeaProjectCreateAndParticipateActionImpl extends BaseActionImpl<SimpleResponse> implements IChinaIdeaProjectCreateAndParticipateAction {

    /**
     * Both helpers are built from the inherited mActivity during field initialisation, which Java
     * runs after the superclass constructor.
     */
    private SystemCameraOrPhotoActivityUtil util = new SystemCameraOrPhotoActivityUtil(mActivity);
    private SystemVideoOrFileActivityUtil videoUtil=new SystemVideoOrFileActivityUtil(mActivity);
    private QiNiuUpload.Params params = new QiNiuUpload.Params();
    /**
     * Written from the upload completion, so it stays null until an image upload finishes.
     */
    public QiNiuRequestBody requestBody;
    private QiNiuRequestBody videoBody;

    public IChinaIdeaProjectCreateAndParticipateActionImpl(ChinaIdeaProjectCreateAndParticipateActivity mActivity) {
        super(mActivity);
    }

    @Override
    public boolean checkOk(CharSequence name, CharSequence introduction, CharSequence projectdesc, QiNiuRequestBody requestBody, int selectCategoryPosition, String countryId, int provinceId, int cityId, QiNiuRequestBody videoBody) {
        // Checks run in this order and stop at the first failure, showing one toast; for example,
        // a set logo with a name equal to the String 必填 fails on the name and never reaches the
        // location checks.
        if (requestBody == null) {
            showToast("项目logo不能为空");
            return false;
        } else if ("必填".equals(name)) {
            showToast("项目名称不能为空");
            return false;
        } else if ("必填".equals(introduction)) {
            showToast("一句话介绍不能为空");
            return false;
        } else if (selectCategoryPosition < 0) {
            showToast("所属领域不能为空");
            return false;
        } else if ("必填".equals(projectdesc)) {
            showToast("项目简介不能为空");
            return false;
        } else if (TextUtils.isEmpty(countryId)) {
            showToast("国家不能为空");
            return false;
        } else if (provinceId <= 0) {
            showToast("城市不能为空");
            return false;
        } else if (cityId <= 0) {
            showToast("城市不能为空");
            return false;
        } else if(videoBody==null){
            showToast("还未上传视频");
            return false;
        }else {
            return true;
        }
    }

    @Override
    public Map<String, Object> initMap(String name, String introduction, String projectdesc, QiNiuRequestBody requestBody, int fieldId, String countryId, int provinceId, int cityId,QiNiuRequestBody videoBody) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/ChinaIdea/Project/CreateAndParticipate");
        map.put("logoBody", requestBody);
        map.put("projectName", name);
        map.put("synopsis", introduction);
        map.put("description", projectdesc);
        // fieldId goes out under the key industryCategoryId as an int, while countryId stays a
        // String.
        map.put("industryCategoryId", fieldId);
        map.put("countryId", countryId);
        map.put("provinceId", provinceId);
        map.put("cityId", cityId);
        map.put("videoBody",videoBody);
        return map;
    }

    @Override
    public IResponseListener<? extends Serializable> initListener() {
        return new IResponseListenerSimpleImpl<ChinaIdeaProjectCreateAndParticipateBean>() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("TAG", "IChinaIdeaProjectCreateAndParticipateActionImpl.onResponse: " + response);
            }
            @Override
            public void onResponseSuccess(final ChinaIdeaProjectCreateAndParticipateBean bean) {
                super.onResponseSuccess(bean);
                final Intent intent = new Intent(mActivity, ChinaIdeaProjectPublishedFinishedActivity.class);
                // The red-bag id and flag from the reply become extras; FLAG_ACTIVITY_NEW_TASK is
                // added before the start, and this screen finishes right after.
                intent.putExtra(ChinaIdeaProjectPublishedFinishedActivity.BUNDLE_KEY_REDBAG_ID,bean.getRedbagID());
                intent.putExtra("isRedBag",bean.isIsRedbag());
                android.util.Log.i(TAG, "onResponseSuccess: bean.getRedbagID()...."+bean.getRedbagID());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
                mActivity.finish();
            }
        };
    }

    @Override
    public void closePopupWindow() {
        // Either helper's popup may be open, so both are asked to close.
        if(util!=null) {
            util.closePopupWindow();
        }
        if(videoUtil!=null){
            videoUtil.closePopupWindow();
        }
    }

    @Override
    public void clickImage(View view) {
        util.showPopupWindow(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, SystemCameraOrPhotoActivityUtil.OnResult onResult) {
        LogUtils.d("IChinaIdeaProjectCreateAndParticipateActionImpl.onActivityResult: 得到返回值" + resultCode + ";请求码=" + requestCode);
        // Cancelled or failed picks stop here, so the photo helper only sees RESULT_OK results.
        if (resultCode != Activity.RESULT_OK) {
            LogUtils.d("IChinaIdeaProjectCreateAndParticipateActionImpl.onActivityResult: 获取照片结果失败");
            return;
        } else {
            // Image results are always passed on with cropping turned on through the literal true.
            util.onActivityResult(requestCode, resultCode, data, true, onResult);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, SystemVideoOrFileActivityUtil.OnResult onResult) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        } else {
            // The video path passes no crop flag; only RESULT_OK results get this far.
            videoUtil.onActivityResult(requestCode, resultCode, data, onResult);
        }
    }

    @Override
    public void request(String postBitmap) {
        // A fresh random UUID on each call gives every uploaded image its own storage key.
        String key = UUID.randomUUID().toString();// 上传到七牛云里面  key随机
        //封装上传凭证请求参数
        Map<String, Object> tokenParams = new HashMap<>();
        tokenParams.put("path", "/Upload/Token/Single");
        tokenParams.put("fileExt", "jpg");
        tokenParams.put("namespace", "image");
        params.setUploadData(postBitmap).setUploadInfo(mActivity, key, tokenParams, null);
        QiNiuUpload qiNiuUpload = params.getInstanceUtil(params);
        try {
            qiNiuUpload.execute(new QiNiuUpload.UploadCompletion() {
                @Override
                public void complete(final QiNiuRequestBody p) {
                    LogUtils.d("PersonageCoverActionImpl.complete: 七牛上传图片成功" + p);
                    // Only the field is set; nothing is submitted or shown here, and a later
                    // upload replaces the earlier body.
                    requestBody = p;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override   //选择视频上传
    public void clickUploadVideo(View v) {
        videoUtil.showPopupWindow(v);
    }

    @Override
    public int getPositionFromFieldId(List<DatadictIndustryCategoryListItemBean> industryCategoryList, String industryCategoryId) {
        // Linear search by category id: for ids A, B and C, looking up B returns 1; no match
        // returns 0, the same index as the first entry.
        for (int i = 0; i < industryCategoryList.size(); i++) {
            if (industryCategoryList.get(i).getCategoryId().equals(industryCategoryId)) {
                LogUtils.d("数据是:" + i);
                return i;
            }
        }
        return 0;
    }

    @Override
    public void clickMedia() {
        // This entry point only shows a toast; clickUploadVideo is the one that opens the video
        // picker.
        showToast("暂时无法上传视频");
    }
}
