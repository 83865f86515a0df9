/*
 * Lets an activity pick a video file through the system content picker and hands back its file
 * path plus a small thumbnail. file() checks four runtime permissions and either opens the picker
 * at once or asks for them through PermissionUtil, keeping the pending request so
 * onRequestPermissionsResult can pass the answer on. The host activity must forward its
 * onActivityResult and onRequestPermissionsResult calls here. For REQUEST_CODE_TAKE_FILE the
 * returned Uri is turned into a path, a thumbnail is built from that path, and both reach the
 * caller's OnResult in a Bundle. The constructor passes this instance to a
 * PopupWindowAboutVideoOrFile, which showPopupWindow and closePopupWindow drive.
 */
package com.galdefen.platform.utilsphoto;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.galdefen.base.util.Log;
import com.galdefen.base.util.ToastUtil;
import com.galdefen.platform.R;
import com.galdefen.platform.util.PopupWindowAboutVideoOrFile;
import com.galdefen.platform.util.UriUtil;
import com.galdefen.platform.util.permission_utils.Func;
import com.galdefen.platform.util.permission_utils.PermissionUtil;

/**
 * 调用系统文件选择器获取视频文件
 */
public class SystemVideoOrFileActivityUtil {

    /**
     * video请求CODE
     */
    public final static int REQUEST_CODE_TAKE_VIDEO = 1001;
    /**
     * 文件请求CODE
     */
    public final static int REQUEST_CODE_TAKE_FILE = 1002;
    /**
     * 视频地址存入BUNDLE中的Key
     */
    public static final String RESULT_BUNDLE_PATH = "path";

    /**
     * 视频缩略图存入BUNDLE中的Key
     */
    public static final String RESULT_BUNDLE_THUM = "thum";

    private PopupWindowAboutVideoOrFile popupWindowUtil;
    private Activity activity;
    /**
     * Pending permission requests. Each stays null until file() or video() has to ask, and a new
     * request replaces the previous one.
     */
    private PermissionUtil.PermissionRequestObject permissionVideo, permissionFile;

    /**
     * The activity is used for permission checks, startActivityForResult, popup placement and
     * loading the fallback thumbnail resource.
     */
    public SystemVideoOrFileActivityUtil(Activity activity){
        this.activity = activity;
        this.popupWindowUtil = new PopupWindowAboutVideoOrFile(activity, this);
    }

    public void showPopupWindow(View parentView){
        // 单独 inflate 的布局不在窗口里, 没有窗口令牌时弹窗无法显示; 改用界面的 DecorView
        if (parentView.getWindowToken() == null) {
            parentView = activity.getWindow().getDecorView();
        }
        popupWindowUtil.showPopupWindowAlignBottom(parentView);
    }

    public void closePopupWindow(){
        popupWindowUtil.closePopupWindow();
    }

    /**
     * 获取本地文件
     */
    public void file(final int requestCode){
        /** 开始请求申请权限 文件写读*/
        if(Build.VERSION.SDK_INT >= 23){
            // From API 23 permissions are granted at run time, so all four are checked first. The
            // picker opens directly only when every one is already held.
            if( PermissionUtil.with(activity).has(Manifest.permission.RECORD_AUDIO)
                    && PermissionUtil.with(activity).has(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && PermissionUtil.with(activity).has(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && PermissionUtil.with(activity).has(Manifest.permission.CAMERA)){

                // The caller's requestCode goes to the picker, and onActivityResult acts only on
                // REQUEST_CODE_TAKE_FILE. A result is therefore delivered only if file() is called
                // with that code.
                startFileActivity(requestCode);

            }else{

                // Asks for all four permissions in one request tagged REQUEST_CODE_TAKE_FILE, and
                // keeps it in permissionFile so onRequestPermissionsResult can route the answer.
                // If all are granted the picker opens; if any is denied, startPermissionActivity
                // is called with the message.
                permissionFile = PermissionUtil.with(activity)
                        .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .onAllGranted(new Func() {
                            @Override
                            protected void call() {
                                startFileActivity(requestCode);
                            }
                        })
                        .onAnyDenied(new Func() {
                            @Override
                            protected void call() {
                                PermissionUtil.with(activity).startPermissionActivity("未获得文件启动权限");
                            }
                        })
                        .ask(REQUEST_CODE_TAKE_FILE);
            }
        }else{
            // Below API 23 permissions come from the install and cannot be requested here, so a
            // missing one only produces a toast.
            if( PermissionUtil.with(activity).has(Manifest.permission.RECORD_AUDIO)
                    && PermissionUtil.with(activity).has(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && PermissionUtil.with(activity).has(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && PermissionUtil.with(activity).has(Manifest.permission.CAMERA)){
                startFileActivity(requestCode);
            }else{
                ToastUtil.showToast(activity, "未获得文件启动权限");
            }
        }
    }

    /**
     * Builds an ACTION_GET_CONTENT intent for any video MIME type, limited by CATEGORY_OPENABLE to
     * content that can be opened as a stream. It wraps the intent in a chooser titled with the
     * prompt. If no app can handle it, ActivityNotFoundException is caught and a toast asks the
     * user to install a file manager.
     */
    private void startFileActivity(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(
                    Intent.createChooser(intent, "请选择一个要上传的视频文件"),
                    requestCode);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "请安装文件管理器", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 申请视频相关权限
     */
    public void video(final int requestCode) {

        /** 开始请求申请权限 相机*/
        if(Build.VERSION.SDK_INT >= 23){
            // Uses the same four-permission check as file(). Here a denied runtime request only
            // shows a toast, while below API 23 a missing permission opens the permission screen,
            // the reverse of file().
            if( PermissionUtil.with(activity).has(Manifest.permission.RECORD_AUDIO)
                    && PermissionUtil.with(activity).has(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && PermissionUtil.with(activity).has(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && PermissionUtil.with(activity).has(Manifest.permission.CAMERA)){

                startVideoActivity(requestCode);

            }else{

                permissionVideo = PermissionUtil.with(activity)
                        .request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .onAllGranted(new Func() {
                            @Override
                            protected void call() {
                                startFileActivity(requestCode);
                            }
                        })
                        .onAnyDenied(new Func() {
                            @Override
                            protected void call() {
                                ToastUtil.showToast(activity, "未获得相机启动权限");
                            }
                        })
                        .ask(REQUEST_CODE_TAKE_VIDEO);
            }
        }else{
            if( PermissionUtil.with(activity).has(Manifest.permission.RECORD_AUDIO)
                    && PermissionUtil.with(activity).has(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && PermissionUtil.with(activity).has(Manifest.permission.READ_EXTERNAL_STORAGE)
                    && PermissionUtil.with(activity).has(Manifest.permission.CAMERA)){
                startVideoActivity(requestCode);
            }else{
                PermissionUtil.with(activity).startPermissionActivity("未获得相机启动权限");
            }
        }
    }

    private void startVideoActivity(int requestCode) {

    }

    /**
     * Must be called from the host activity's onActivityResult. A cancelled or failed result is
     * ignored and result is never invoked. A REQUEST_CODE_TAKE_FILE result becomes a Bundle with
     * the path under RESULT_BUNDLE_PATH and the thumbnail under RESULT_BUNDLE_THUM. Other request
     * codes fall through the switch with no callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, OnResult result) {
        Log.i("TAG", "SystemVideoOrFileActivityUtil.onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
        if (resultCode == Activity.RESULT_OK){
            Bundle bundle;
            Bitmap bitmap;
            String videoUrl;
            switch (requestCode){
                case REQUEST_CODE_TAKE_FILE:
                    // The path is resolved before the thumbnail because createVideoThumbnail takes
                    // a file path, not a Uri.
                    videoUrl = getVideoUrlFormPictureActivityResult(data);
                    bitmap = getThumBitmap(videoUrl);
                    Log.i("TAG", "SystemVideoOrFileActivityUtil.onActivityResult: videoUrl="+videoUrl);
                    bundle = new Bundle();
                    bundle.putString(RESULT_BUNDLE_PATH, videoUrl);
                    bundle.putParcelable(RESULT_BUNDLE_THUM, bitmap);
                    result.onResult(bundle);
                    break;
            }
        }
    }

    /**
     * Must be called from the host activity's onRequestPermissionsResult. The results are handed
     * to whichever stored requests are non-null, so both get the same arguments when both exist.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(permissionVideo != null){
            permissionVideo.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
        if(permissionFile != null){
            permissionFile.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Takes a MINI_KIND frame from the video file and scales and centre-crops it to 100x100
     * pixels. When createVideoThumbnail returns null, the launcher icon is decoded instead.
     */
    private Bitmap getThumBitmap(String videoUrl) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoUrl, MediaStore.Images.Thumbnails.MINI_KIND);
        if(bitmap != null){
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 100, 100);
        }else{
            bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
        }
        return bitmap;
    }

    /**
     * Reads the content Uri from the picker's result intent and converts it to a path with
     * UriUtil.getPath. If the intent carries no Uri, the case is logged and the initial empty
     * string is returned in place of a path.
     */
    public String getVideoUrlFormPictureActivityResult(Intent data){
        String videoUrl = new String(); // 视频URL
        Uri uri;

        uri = data.getData(); // 内容路径
        Log.i("TAG", "SystemVideoOrFileActivityUtil.getVideoUrlFormPictureActivityResult: version>19?"+(Build.VERSION.SDK_INT > 19));
        if(uri != null){
            videoUrl = UriUtil.getPath(activity, uri);
        }else{
            Log.i("Error", "SystemVideoOrFileActivityUtil.getVideoUrlFormPictureActivityResult: uri="+uri);
        }
        Log.i("TAG", "SystemVideoOrFileActivityUtil.getVideoUrlFormPictureActivityResult: videoUrl="+videoUrl);
        return videoUrl;
    }

    /**
     * Receives the Bundle built in onActivityResult; its values are read back with
     * RESULT_BUNDLE_PATH and RESULT_BUNDLE_THUM.
     */
    public interface OnResult{
        void onResult(Bundle bundle);
    }

}
