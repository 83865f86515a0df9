package com.galdefen.platform.action;

import android.content.Intent;
import android.view.View;

import com.galdefen.platform.utilsphoto.SystemCameraOrPhotoActivityUtil;

/**
 * Contract for adding or updating a project's core member, including picking and uploading the
 * avatar image.
 */
public interface AddCoreMemberAction {

    /**
     * 添加成员
     */
    public void MemberAdd(String projectId,String name,String title, String synopsis);

    /**
     * 更新成员
     */
    public void MemberUpdate(String projectId,String no,String name,String logo,String title,String synopsis);

    /**
     * 关闭popupwindow
     */
    public  void closePopupWindow();

    /**
     * 发表图片
     * @param parentView
     */
    public void postImage(View parentView);
    /**
     * 获取的图片 的时候 方法待系统处理完后 调用需要在activit中重写OnActivityResult，然后调用此方法。
     * @param requestCode
     * @param resultCode
     * @param data
     * @param isStartCropActivity 说明是否三方相册裁剪 如果是 true则直接回调，否则跳转系统裁剪（拍照跳转系统同）
     * @param onResult
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isStartCropActivity, SystemCameraOrPhotoActivityUtil.OnResult onResult);
    /**
     * Uploads the given image. The resulting body is kept for the next MemberAdd or MemberUpdate.
     */
    public void request(String bitmap);

    /**
     * Permission results must be forwarded here so the photo picker can continue.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult);
}
