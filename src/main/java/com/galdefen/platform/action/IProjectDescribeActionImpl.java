/*
 * Saves a project description in two stages. ProjectDescribe uploads the local images through
 * QiNiuUpload, with parameters aimed at /Upload/Token/Multiple. When the helper reports completion
 * with the list of file bodies, it calls UpdateDescription with the text, the existing image URLs
 * and those bodies. UpdateDescription posts to /Project/Update/Description behind a spinner dialog
 * and, on success, returns RESULT_OK and closes the activity. showWaitDialog and dismissWaitDialog
 * share the waitDialog field and both run on the UI thread, so network callbacks can call them
 * from any thread.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.qiniu.galdefen.QiNiuUpload;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.publish_project.ProjectDescribeActivity;
import com.galdefen.platform.bean.FilesBean;
import com.galdefen.platform.bean.ProjectDescribeResponse;
import com.galdefen.platform.util.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class IProjectDescribeActionImpl extends BaseActionImpl<ProjectDescribeResponse> implements IProjectDescribeAction {
    /**
     * Non-null only while a spinner exists; dismissWaitDialog sets it back to null.
     */
    protected ProgressDialog waitDialog;
    /**
     * One Params object is reused by every ProjectDescribe call, so each call overwrites the
     * previous image array and upload info.
     */
    private QiNiuUpload.Params params = new QiNiuUpload.Params();

    public IProjectDescribeActionImpl(ProjectDescribeActivity activity) {
        super(activity);
    }

    @Override
    public void ProjectDescribe(final List<String> imagelist, final String projectId, final String description, final ArrayList<String> imageURLslist) {
        String uploadKey = UUID.randomUUID().toString(); //uuid

        //文件生成相应的bean
        List<FilesBean> files = new ArrayList<FilesBean>();
        for (int i = 0; i < imagelist.size(); i++) {
            FilesBean fileBean = new FilesBean();
            // The sequence number is the image's position in imagelist, so the nth descriptor
            // matches the nth path; e.g. three images give sequences 0, 1 and 2, each with
            // extension png, and an empty list gives no descriptors.
            fileBean.setFileSeq(i);
            fileBean.setFileExt("png");
            files.add(fileBean);
        }

        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("path", "/Upload/Token/Multiple");
        //设置键值对
        requestParams.put("files", files);
        //设置空间值
        requestParams.put("namespace", "image");


        //设置文件集合对应的配置参数信息
        this.params.setUploadDataArray(imagelist, 3).setUploadInfo(mActivity, uploadKey, requestParams, null);

        QiNiuUpload upload = this.params.getInstanceUtil(this.params);

        final List<String> uploadURLs = new ArrayList<String>();

        //执行请求并设置成功时的回调
        try {
            // Exceptions thrown while starting the upload are printed and swallowed, so no dialog
            // or toast appears in that case.
            upload.execute(new QiNiuUpload.MultiUploadCompletion() {
                @Override
                public void complete(List<QiNiuRequestBody> file) {
                    //封装所有的请求参数
                    Map<String, Object> requestParams = new HashMap<String, Object>();
                    requestParams.put("path", "/Project/Update/Description");
                    requestParams.put("imageURLs", imageURLslist);
                    // Remote URLs that already exist and the newly uploaded bodies travel side by
                    // side in one request, so the server receives both sets together.
                    requestParams.put("imageFiles", file);
                    requestParams.put("projectId", projectId);
                    requestParams.put("description", description);

                    //执行请求
                    UpdateDescription(requestParams);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void UpdateDescription(Map<String, Object> requestParams) {
        // The dialog opens before the request, and each of the three callbacks dismisses it, so
        // success, failure and error all close it.
        showWaitDialog();
        request(requestParams, new IResponseListenerSimpleImpl<ProjectDescribeResponse>() {
            @Override
            public void onResponseSuccess(ProjectDescribeResponse bean) {
                super.onResponseSuccess(bean);
                dismissWaitDialog();
                showToast("项目描述保存成功");
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                dismissWaitDialog();
                showToast(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissWaitDialog();
                showToast(e.toString());
            }
        });
    }

    /**
     * 显示加载提示
     */
    public void showWaitDialog() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new dialog is built only when none is visible, so repeated calls while the
                // spinner is showing do not stack dialogs.
                if (waitDialog == null || !waitDialog.isShowing()) {
                    waitDialog = new ProgressDialog(mActivity);
                    waitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    waitDialog.setCanceledOnTouchOutside(false);
                    ImageView imageView = new ImageView(mActivity);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                    Animation animation = AnimationUtils.loadAnimation(mActivity,
                            R.anim.rotate);
                    imageView.startAnimation(animation);
                    animation.start();
                    imageView.setImageResource(R.drawable.loading_one);
                    waitDialog.show();
                    // The content is set after show(), so the rotating image replaces the layout
                    // the dialog builds when it is first shown.
                    waitDialog.setContentView(imageView);
                    LogUtils.i("waitDialong.......");
                }
            }
        });

    }

    /**
     * 取消加载提示
     */
    public void dismissWaitDialog() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                    // Clearing the field lets the next showWaitDialog build a fresh dialog.
                    waitDialog = null;
                }

            }
        });
    }
}
