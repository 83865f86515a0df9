/*
 * Backs the project message screen: it validates the form, builds the create or update request and
 * handles picking and uploading the logo. The image flow goes through util: clickImage shows its
 * popup, and onActivityResult and onRequestPermissionsResult pass results back to it.
 * request(path) uploads a chosen file through QiNiuUpload and stores the returned body in
 * requestBody, which the screen later passes to checkOk and initMap. The listener from
 * initListener returns the saved project to the caller, stores its id and closes the screen.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.library.qiniu.galdefen.QiNiuUpload;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.platform.activity.CitySelectActivity;
import com.galdefen.platform.activity.publish_project.ProjectMessageActivity;
import com.galdefen.platform.bean.DatadictFinancingStageListItemBean;
import com.galdefen.platform.bean.DatadictIndustryCategoryListItemBean;
import com.galdefen.platform.bean.ProjectGetResponse;
import com.galdefen.platform.event.ProjectPublishEvent;
import com.galdefen.platform.util.LogUtils;
import com.galdefen.platform.util.SharedPreferencesUtil;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IProjectMessageActionImpl extends BaseActionImpl<SimpleResponse> implements IProjectMessageAction {

    /**
     * Set asynchronously by the upload completion in request(path); it stays null until an upload
     * finishes, and each later upload replaces it.
     */
    public QiNiuRequestBody requestBody;
    /**
     * Shared by every upload; request(path) overwrites its data and upload info each time.
     */
    private QiNiuUpload.Params params;
    private SystemCameraOrPhotoActivityUtil util;

    public IProjectMessageActionImpl(ProjectMessageActivity activity) {
        super(activity);
        params = new QiNiuUpload.Params();
        util = new SystemCameraOrPhotoActivityUtil(mActivity);
    }

    @Override
    public boolean checkOk(CharSequence projectName, CharSequence synopsis, boolean logoRequired, QiNiuRequestBody logoBody, int stageId, int industryCategoryId, String countryId, int provinceId, int cityId) {
        // Checks run in order and stop at the first failure, so only one toast appears; an empty
        // name, for example, skips all the other checks.
        boolean isOk = true;
        if (TextUtils.isEmpty(projectName)) {
            showToast("项目名称不能为空");
            isOk = false;
        } else if (TextUtils.isEmpty(synopsis)) {
            showToast("项目简介不能为空");
            isOk = false;
        } else if (!logoRequired && logoBody == null) {
            showToast("logo不能为空");
            isOk = false;
        } else if (stageId < 0) {
            showToast("项目阶段不能为空");
            isOk = false;
        } else if (industryCategoryId < 0) {
            showToast("项目领域不能为空");
            isOk = false;
        } else if (TextUtils.isEmpty(countryId)) {
            showToast("国家不能为空");
            isOk = false;
        } else if (provinceId <= 0) {
            showToast("城市不能为空");
            isOk = false;
        } else if (cityId <= 0) {
            showToast("城市不能为空");
            isOk = false;
        }
        return isOk;
    }

    @Override
    public Map<String, Object> initMap(boolean logoRequired, String logoPath, String projectId, String projectName, String synopsis, String webSite, QiNiuRequestBody logoBody, int stageId, int industryCategoryId, String countryId, int provinceId, int cityId, String video) {
        Map<String, Object> map = new HashMap<>();

        // A null projectId means create: "/Project/Create" always sends logoBody and ignores
        // logoRequired and logoPath.
        if (projectId == null) {
            map.put("path", "/Project/Create");
            map.put("logoBody", logoBody);
        } else {
            map.put("path", "/Project/Update/Base");
            map.put("projectId", projectId);
            // For an update, logoRequired true sends the existing logoPath as "logo"; false sends
            // the uploaded logoBody instead.
            if (logoRequired)
                map.put("logo", logoPath);
            else
                map.put("logoBody", logoBody);
        }
        // These fields are added for both create and update, whatever their values.
        map.put("projectName", projectName);
        map.put("synopsis", synopsis);
        map.put("website", webSite);
        map.put("stageId", stageId);
        map.put("industryCategoryId", industryCategoryId);
        map.put("countryId", countryId);
        map.put("provinceId", provinceId);
        map.put("cityId", cityId);
        map.put("video",video);
        return map;
    }

    @Override
    public IResponseListener<? extends Serializable> initListener() {
        return new IResponseListenerSimpleImpl<ProjectGetResponse>() {

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("TAG", "IProjectMessageActionImpl.onResponse: " + response);
            }

            @Override
            public void onResponseSuccess(ProjectGetResponse bean) {
                super.onResponseSuccess(bean);
                Bundle bundle = new Bundle();
                // The whole ProjectGetResponse is put under the "projectId" key of the launching
                // intent, which is returned with RESULT_OK.
                bundle.putSerializable("projectId", bean);
                Intent intent = mActivity.getIntent();
                intent.putExtras(bundle);
                mActivity.setResult(Activity.RESULT_OK, intent);
                ProjectPublishEvent projectPublishEvent = new ProjectPublishEvent();
                projectPublishEvent.setDetailLink(bean.getDetailLink());
                SharedPreferencesUtil preferencesUtil = new SharedPreferencesUtil(mActivity);
                // The saved project's id is also written to SharedPreferences before the toast and
                // finish.
                preferencesUtil.setProjectId(bean.getProjectId());
                showToast("保存成功");
                mActivity.finish();
            }

        };
    }

    @Override
    public void closePopupWindow() {
        util.closePopupWindow();
    }

    @Override
    public void clickImage(View view) {
        util.showPopupWindow(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, SystemCameraOrPhotoActivityUtil.OnResult onResult) {
        LogUtils.d("IProjectMessageActionImpl.onActivityResult: 得到返回值" + resultCode + ";请求码=" + requestCode);
        // Non-OK results, such as a cancelled pick, are only logged and never reach util.
        if (resultCode != Activity.RESULT_OK) {
            LogUtils.d("IProjectMessageActionImpl.onActivityResult: 获取照片结果失败");
        } else {
            // Only RESULT_OK results reach util, which reports the picked image through onResult.
            util.onActivityResult(requestCode, resultCode, data, true, onResult);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        util.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void request(String path) {
        // A random UUID names each uploaded image, so repeated uploads do not share a name.
        String imgName = UUID.randomUUID().toString();
        Map<String, Object> tokenParams = new HashMap<>();
        // The token request always asks for a single jpg in the image namespace, whatever the
        // file's real type.
        tokenParams.put("path", "/Upload/Token/Single");

        tokenParams.put("fileExt", "jpg");
        tokenParams.put("namespace", "image");
        params.setUploadData(path).setUploadInfo(mActivity, imgName, tokenParams, null);
        // This local util shadows the field of the same name; it is the upload helper, not the
        // photo picker.
        QiNiuUpload util = params.getInstanceUtil(params);
        try {
            // The upload is asynchronous: the method returns before complete() sets requestBody,
            // so callers cannot read the new body right after this call.
            util.execute(new QiNiuUpload.UploadCompletion() {
                @Override
                public void complete(QiNiuRequestBody requestBody) {
                    LogUtils.d("PersonageCoverActionImpl.complete: 七牛上传图片成功" + requestBody);
                    IProjectMessageActionImpl.this.requestBody = requestBody;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clickCityChoose() {
        Intent intent = new Intent(mActivity, CitySelectActivity.class);
        mActivity.startActivityForResult(intent, REQUEST_CODE_CITY_CHOOSE);

    }

    @Override
    public int getPositionFromStageId(List<DatadictFinancingStageListItemBean> finanngstatgeList, String stageId) {
        // Linear search comparing getStageId() with equals; when nothing matches or the list is
        // empty it returns 0, the first position.
        for (int i = 0; i < finanngstatgeList.size(); i++) {
            if (finanngstatgeList.get(i).getStageId().equals(stageId)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getPositionFromFieldId(List<DatadictIndustryCategoryListItemBean> idustrylist, String fieldId) {
        // Same search by category id; a miss also returns 0, so it cannot be told apart from a
        // match at the first entry.
        for (int i = 0; i < idustrylist.size(); i++) {
            if (idustrylist.get(i).getCategoryId().equals(fieldId)) {
                LogUtils.d("数据是:" + i);
                return i;
            }
        }
        return 0;
    }

    @Override
    public void clickMedia() {
        // Video upload is not offered; the method only shows a toast.
        showToast("暂时无法上传视频");
    }
}
