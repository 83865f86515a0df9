/*
 * Runs the avatar and profile edits for one screen. postImage shows the picker popup. SelectImage
 * turns the camera or gallery result into either a bitmap or a Uri. startCrop sends a Uri to a
 * crop activity, or decodes a scaled copy when none exists. request(Bitmap) shows, saves and
 * uploads the bitmap, and requestAvatarSet stores the upload result. requestUserInfoSet is a
 * separate path for the text fields. The file at photoName is shared by the picker, the save step
 * and the screen that redisplays it.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.library.qiniu.galdefen.QiNiuUpload;
import com.galdefen.library.qiniu.galdefen.bean.QiNiuRequestBody;
import com.galdefen.platform.event.UserInfoChangeEvent;
import com.galdefen.platform.util.LogUtils;
import com.galdefen.platform.util.PhotoUtil;
import com.galdefen.platform.util.ShowErrMsgResponseListener;
import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 个人资料的操作. 拍照/相册由 PhotoUtil 发起(请求码 0/1), 图片交给系统裁剪(请求码 1005, 结果在 "data" 里),
 * 裁剪后的位图存到 photoName(界面从那里重新显示头像), 上传七牛后以 avatarBody 调 /User/Info/Set.
 * 资料保存同样调 /User/Info/Set, 字段名同 UserInfoBean. 两者成功后都发 UserInfoChangeEvent, 首页抽屉据此刷新.
 */
public class PersonalDetailsActionImpl extends BaseActionImpl<SimpleResponse> implements PersonalDetailsAction {

    /**
     * The avatar update and the profile save post to the same path, each sending only its own
     * fields.
     */
    private static final String PATH_USER_INFO_SET = "/User/Info/Set";
    /**
     * 头像边长(像素), 与裁剪输出同; 没有裁剪程序时按它缩小原图
     */
    private static final int AVATAR_SIZE = 300;

    /**
     * Builds the picker popup and starts the camera or gallery; created with the photo directory,
     * the file path and the OS release string.
     */
    private PhotoUtil photoUtil;
    private String photoName;
    private ImageView headImage;
    /**
     * One upload parameter object is reused for every avatar upload; each request sets its data
     * and upload info again before executing.
     */
    private QiNiuUpload.Params params = new QiNiuUpload.Params();

    /**
     * @param photoPath 拍照文件所在目录(低版本相机写入 photoName)
     * @param photoName 头像文件路径, 裁剪后的头像也存到这里
     * @param headImage 头像控件, 选好图片后立即显示
     */
    public PersonalDetailsActionImpl(Activity activity, String photoPath, String photoName, ImageView headImage) {
        super(activity);
        this.photoName = photoName;
        this.headImage = headImage;
        this.photoUtil = new PhotoUtil(activity, photoPath, photoName, Build.VERSION.RELEASE);
    }

    @Override
    public PopupWindow initPopupWindow() {
        return photoUtil.initPopupWindowAboutCameraOrPhoto();
    }

    @Override
    public void postImage(PopupWindow popupWindow, View parentView) {
        // The popup built here stays local, so a caller that keeps passing null gets a fresh popup
        // on every call.
        if (popupWindow == null) {
            popupWindow = initPopupWindow();
        }
        // 单独 inflate 的布局不在窗口里, 改用界面的 DecorView 取窗口
        View anchor = parentView;
        // getWindowToken stays null until the view is attached to a window.
        if (anchor == null || anchor.getWindowToken() == null) {
            anchor = mActivity.getWindow().getDecorView();
        }
        photoUtil.showPopupWindowAlignBottom(popupWindow, anchor);
    }

    @Override
    public void SelectImage(int requestCode, Intent data) {
        // Request code 0 is the camera. Any code other than 0 or 1 is ignored.
        if (requestCode == 0) {
            // 未指定输出文件时相机在 "data" 里返回缩略图; 它没有可交给裁剪程序的地址, 直接上传
            Bundle extras = data == null ? null : data.getExtras();
            Object thumbnail = extras == null ? null : extras.get("data");
            if (thumbnail instanceof Bitmap) {
                request((Bitmap) thumbnail);
                return;
            }
            // When there is no thumbnail, the full photo is expected at photoName; if no file
            // exists, nothing happens and no message is shown.
            File file = new File(photoName);
            if (file.exists()) {
                startCrop(Uri.fromFile(file));
            }
        } else if (requestCode == 1 && data != null && data.getData() != null) {
            startCrop(data.getData());
        }
    }

    /**
     * 裁剪成正方形, 结果位图以请求码 1005 回到界面; 没有裁剪程序时缩小原图后直接上传.
     */
    private void startCrop(Uri uri) {
        // A false return means no crop activity was started, so the image is processed here
        // instead.
        if (!SystemCameraOrPhotoActivityUtil.startCropActivity(mActivity, uri)) {
            // The Uri is wrapped in an Intent because that is the form the helper reads for picker
            // results.
            String path = new SystemCameraOrPhotoActivityUtil(mActivity).getImageUrlFormPictureActivityResult(new Intent().setData(uri));
            // Asks the helper for a bitmap sized against 600 (AVATAR_SIZE * 2). A null path
            // becomes a null bitmap, which request reports as a failure.
            request(path == null ? null : SystemCameraOrPhotoActivityUtil.decodeSampledBitmap(path, AVATAR_SIZE * 2));
        }
    }

    @Override
    public void request(Bitmap bitmap) {
        // A null bitmap comes from a missing thumbnail or a failed decode; the method stops before
        // touching the view, the file or the upload.
        if (bitmap == null) {
            showToast("获取图片失败");
            return;
        }
        // The preview and the file are updated before the upload, so a failed upload still leaves
        // the new picture on screen.
        headImage.setImageBitmap(bitmap);
        saveToPhotoName(bitmap);

        // Token request parameters. They are passed to setUploadInfo together with a new random
        // UUID string for each upload.
        Map<String, Object> tokenParams = new HashMap<>();
        tokenParams.put("path", "/Upload/Token/Single");
        // 位图按 PNG 上传
        tokenParams.put("fileExt", "png");
        tokenParams.put("namespace", "image");
        params.setUploadData(bitmap).setUploadInfo(mActivity, UUID.randomUUID().toString(), tokenParams, null)
                .setShowProgress(true);
        try {
            // Exceptions thrown while starting the upload are caught below and shown as a toast. A
            // failure reported through the callback arrives as a null body.
            params.getInstanceUtil(params).execute(new QiNiuUpload.UploadCompletion() {
                @Override
                public void complete(QiNiuRequestBody body) {
                    LogUtils.d("PersonalDetailsActionImpl.complete: 七牛上传头像" + body);
                    // 两个上传区域都失败时 body 为 null
                    if (body == null) {
                        showToast("头像上传失败");
                    } else {
                        requestAvatarSet(body);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showToast(e);
        }
    }

    private void requestAvatarSet(QiNiuRequestBody avatarBody) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", PATH_USER_INFO_SET);
        // The upload result object goes in as is under avatarBody, the only profile field in this
        // request.
        map.put("avatarBody", avatarBody);
        request(map, new ShowErrMsgResponseListener<SimpleResponse>(mActivity) {
            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                // Unlike requestUserInfoSet, avatar success leaves the screen open.
                post(new UserInfoChangeEvent());
            }
        });
    }

    @Override
    public void requestUserInfoSet(String name, String signature, String countryId, String provinceId, String cityId,
                                   String alipay, String mobile) {
        // All seven fields are sent as given, nulls included; no client-side check happens here.
        Map<String, Object> map = new HashMap<>();
        map.put("path", PATH_USER_INFO_SET);
        map.put("name", name);
        map.put("signature", signature);
        map.put("countryId", countryId);
        map.put("provinceId", provinceId);
        map.put("cityId", cityId);
        map.put("alipay", alipay);
        map.put("mobile", mobile);
        // 成功后关闭界面; 失败只提示, 界面保持打开
        request(map, new ShowErrMsgResponseListener<SimpleResponse>(mActivity) {
            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                // The event is posted before the screen closes.
                post(new UserInfoChangeEvent());
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
        });
    }

    /**
     * 界面在裁剪结果后从 photoName 重新显示头像; 保存失败只记日志
     */
    private void saveToPhotoName(Bitmap bitmap) {
        File file = new File(photoName);
        // The result of mkdirs is not checked; if it fails, the FileOutputStream below throws and
        // the error is only logged.
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // The saved file is JPEG at quality 90, while the upload declares png; the two copies
            // are encoded separately, and the compress return value is ignored.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtils.d("PersonalDetailsActionImpl.saveToPhotoName: " + e);
        } finally {
            // out is still null if the stream could not be opened, which closeQuietly allows.
            closeQuietly(out);
        }
    }

    /**
     * Close errors are printed, not thrown, so saving never stops the upload that follows.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
