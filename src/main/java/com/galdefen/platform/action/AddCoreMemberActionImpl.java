/*
 * Adds and updates a project's core member. It validates the form fields, posts a member bean
 * through the inherited request helper, and on success returns the response to the calling
 * activity and closes it. The avatar follows a separate path. The photo helper shows a picker
 * popup and handles camera, gallery and permission results, and request uploads the chosen image
 * to Qiniu. The upload's completion callback stores the returned body in requestBody. MemberAdd
 * stops with a toast while requestBody is null, so the upload must complete first; MemberUpdate
 * sends whatever requestBody holds.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.qiniu.galdefen.QiNiuUpload;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.platform.activity.publish_project.AddCoreMemberActivity;
import com.galdefen.platform.bean.AddCoreMemberResponse;
import com.galdefen.platform.bean.MembersBean;
import com.galdefen.platform.util.LogUtils;
import com.galdefen.platform.util.StringUtil;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AddCoreMemberActionImpl extends BaseActionImpl<AddCoreMemberResponse> implements AddCoreMemberAction {

    /**
     * Upload settings shared by every request call; each call overwrites the data and info before
     * the uploader is created.
     */
    private QiNiuUpload.Params params = new QiNiuUpload.Params();
    private SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil;
    /**
     * Filled by Certifi when an upload completes; null until then.
     */
    public QiNiuRequestBody requestBody;

    public AddCoreMemberActionImpl(AddCoreMemberActivity activity,
                                   SystemCameraOrPhotoActivityUtil systemCameraOrPhotoActivityUtil) {
        super(activity);
        this.systemCameraOrPhotoActivityUtil = systemCameraOrPhotoActivityUtil;
    }

    @Override
    public void MemberAdd(String projectId, String name, String title, String synopsis) {
        MembersBean membersBean = new MembersBean();
        // Checks run in a fixed order and stop at the first failure with a toast, so one message
        // is shown per attempt; the avatar check comes last.
        if (StringUtil.isEmpty(projectId)) {
            showToast("项目不能为空");
            return;
        }
        if (StringUtil.isEmpty(name)) {
            showToast("名字不能为空");
            return;
        }
        if (StringUtil.isEmpty(title)) {
            showToast("职位不能为空");
            return;
        }
        if (StringUtil.isEmpty(synopsis)) {
            showToast("简介不能为空");
            return;
        }
        if (requestBody == null) {
            showToast("头像不能为空");
            return;
        }
        //七牛数据保存的
        membersBean.setName(name);
        membersBean.setTitle(title);
        membersBean.setAvatarBody(requestBody);
        membersBean.setSynopsis(synopsis);
        // The map carries the endpoint path together with the project id and the member bean.
        final Map<String, Object> map = new HashMap<>();
        map.put("path", "/Project/Update/Member/Add");
        map.put("projectId", projectId);
        map.put("member", membersBean);
        request(map, new IResponseListenerSimpleImpl<AddCoreMemberResponse>() {
            @Override
            public void onResponseSuccess(AddCoreMemberResponse data) {
                super.onResponseSuccess(data);
                showToast("添加成功");
                // On success the response goes back to the caller under addcoreData and the
                // activity finishes, so the caller receives it in its own onActivityResult.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("addcoreData", data);
                intent.putExtras(bundle);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
            @Override
            public void onResponseFail(Serializable data) {
                super.onResponseFail(data);
                // The server's failure payload is shown as given.
                showToast(data);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast(e.toString());
            }
        });
    }

    @Override
    public void MemberUpdate(String projectId, String no, String name, String logo, String title, String synopsis) {
        MembersBean membersBean = new MembersBean();
        if (StringUtil.isEmpty(projectId)) {
            showToast("项目不能为空");
            return;
        }
        if (StringUtil.isEmpty(name)) {
            showToast("名字不能为空");
            return;
        }
        if (StringUtil.isEmpty(title)) {
            showToast("职位不能为空");
            return;
        }
        if (StringUtil.isEmpty(synopsis)) {
            showToast("简介不能为空");
            return;
        }
        // Unlike MemberAdd there is no avatar check: the bean carries both the existing logo
        // string and requestBody, which is null when no image has been uploaded.
        membersBean.setNo(no);
        membersBean.setName(name);
        membersBean.setTitle(title);
        membersBean.setAvatarBody(requestBody);
        membersBean.setAvatar(logo);
        membersBean.setSynopsis(synopsis);
        final Map<String, Object> maps = new HashMap<>();
        maps.put("path", "/Project/Update/Member/Update");
        maps.put("projectId", projectId);
        maps.put("member", membersBean);
        request(maps, new IResponseListenerSimpleImpl<AddCoreMemberResponse>() {
            @Override
            public void onResponseSuccess(AddCoreMemberResponse data) {
                super.onResponseSuccess(data);
                showToast("更新成功");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("addcoreData", data);
                intent.putExtras(bundle);
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
            @Override
            public void onResponseFail(Serializable data) {
                super.onResponseFail(data);
                showToast(data);
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast(e.toString());
            }
        });
    }

    @Override
    public void closePopupWindow() {
        systemCameraOrPhotoActivityUtil.closePopupWindow();
    }

    @Override
    public void postImage(View parentView) {
        // Opens the photo helper's picker anchored to the given view; the chosen image comes back
        // through onActivityResult.
        systemCameraOrPhotoActivityUtil.showPopupWindow(parentView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isStartCropActivity, SystemCameraOrPhotoActivityUtil.OnResult onResult) {
        LogUtils.d("PersonageCoverActionImpl.onActivityResult: 得到返回值" + resultCode + ";请求码=" + requestCode);
        // Only OK results reach the photo helper; cancelled or failed picks are logged and
        // dropped, and requestBody is left unchanged.
        if (resultCode == Activity.RESULT_OK) {
            systemCameraOrPhotoActivityUtil.onActivityResult(requestCode, resultCode, data, isStartCropActivity, onResult);

        } else {
            LogUtils.d("PersonageCoverActionImpl.onActivityResult: 获取照片结果失败");
        }
    }

    @Override
    public void request(String bitmap) {
        // A random UUID gives each upload its own key.
        String inputKey = UUID.randomUUID().toString();
        Map<String, Object> tokenParams = new HashMap<>();
        // Token request parameters: the endpoint path, a jpg file extension and the image
        // namespace.
        tokenParams.put("path", "/Upload/Token/Single");
        tokenParams.put("fileExt", "jpg");
        tokenParams.put("namespace", "image");
        // The chained setters store the image data, the activity, the key and the token
        // parameters, and turn on progress display; getInstanceUtil then builds the uploader from
        // these shared params.
        params.setUploadData(bitmap).setUploadInfo(mActivity, inputKey, tokenParams, null).setShowProgress(true);
        QiNiuUpload util = params.getInstanceUtil(params);
        // Exceptions thrown while starting the upload are only printed, and requestBody stays as
        // it was.
        try {
            util.execute(new QiNiuUpload.UploadCompletion() {
                @Override
                public void complete(QiNiuRequestBody bundle) {
                    LogUtils.d("PersonageCoverActionImpl.complete: 七牛上传图片成功" + bundle);
                    // Handing the body to Certifi is what lets MemberAdd pass its avatar check.
                    Certifi(bundle);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        // Forwards permission results to the photo helper, which owns the camera and gallery
        // requests.
        systemCameraOrPhotoActivityUtil.onRequestPermissionsResult(requestCode, permissions, grantResult);
    }

    /**
     * 七牛
     *
     * @param bundle
     */
    public void Certifi(QiNiuRequestBody bundle) {
        // Replaces any earlier body, so the most recent completed upload is the avatar that gets
        // sent.
        requestBody = bundle;
    }
}
