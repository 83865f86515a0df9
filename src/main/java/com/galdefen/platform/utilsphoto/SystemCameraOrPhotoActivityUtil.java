/*
 * Lets an activity get one image file from the system camera or gallery, optionally cropped to a
 * square, and hands the caller a Bundle with the file path and a downsampled bitmap.
 * showPopupWindow opens a chooser whose buttons call camera() or picture(); these record the
 * request code and start the system screen. The host must forward onActivityResult here, and
 * onRequestPermissionsResult as well when camera permission is pending. onActivityResult matches
 * the request code, turns the result into a file path and passes it to onResult, which decodes the
 * file and calls OnResult. The shared state is the last request codes and the pending permission
 * request.
 */
package com.galdefen.platform.utilsphoto;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.galdefen.base.util.Log;
import com.galdefen.base.util.ToastUtil;
import com.galdefen.platform.info.RequestCode;
import com.galdefen.platform.util.PopupWindowAboutCameraOrPhoto;
import com.galdefen.platform.util.permission_utils.Func;
import com.galdefen.platform.util.permission_utils.PermissionUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 调用系统相机或相册获取图片(可选再经系统裁剪).
 * <p>
 * 相机不指定输出文件(没有 FileProvider, targetSdk 24 起 file:// 地址不能交给别的应用), 取结果里 "data" 的缩略图,
 * 存成本应用外部文件目录下的 jpg; 相册用 ACTION_PICK, 由返回的 Uri 经 ContentResolver 得到文件路径,
 * 读不到路径时把内容复制到本应用目录. 结果 Bundle: RESULT_BUNDLE_PATH 为文件路径, RESULT_BUNDLE_DATA 为位图.
 */
public class SystemCameraOrPhotoActivityUtil {

    /**
     * 相机请求CODE
     */
    public final static int REQUEST_CODE_TAKE_CAMERA = RequestCode.R_Activity_to_SystemCameraActivity;
    /**
     * 相册请求CODE
     */
    public final static int REQUEST_CODE_TAKE_PICTURE = RequestCode.R_Activity_to_SystemPhotoActivity;
    /**
     * 裁剪请求CODE
     */
    public final static int REQUEST_CODE_CROP = RequestCode.R_Activity_to_SystemCropActivity;
    /**
     * 图片路径存入BUNDLE中的Key
     */
    public static final String RESULT_BUNDLE_PATH = "path";
    /**
     * 图片位图存入BUNDLE中的Key
     */
    public static final String RESULT_BUNDLE_DATA = "data";

    /**
     * 交给回调的位图边长上限(像素)
     */
    private static final int RESULT_BITMAP_SIZE = 1024;
    /**
     * 裁剪输出边长(像素)
     */
    private static final int CROP_SIZE = 300;

    /**
     * Used to start the system screens, to reach the ContentResolver and to find the app's file
     * directories.
     */
    private Activity activity;
    private PopupWindowAboutCameraOrPhoto popupWindowUtil;
    /**
     * Stays null until camera() has to ask for permission, and onRequestPermissionsResult forwards
     * only to this object.
     */
    private PermissionUtil.PermissionRequestObject permissionCamera;
    /**
     * camera/picture 最近一次使用的请求码, onActivityResult 按它们识别结果
     */
    private int cameraRequestCode = REQUEST_CODE_TAKE_CAMERA;
    /**
     * If both fields hold the same code, onActivityResult takes the camera branch, because that
     * branch is checked first.
     */
    private int pictureRequestCode = REQUEST_CODE_TAKE_PICTURE;

    /**
     * 弹窗的按钮回调本类的 camera()/picture(), 结果回到 activity 的 onActivityResult.
     */
    public SystemCameraOrPhotoActivityUtil(Activity activity) {
        this.activity = activity;
        // The popup receives this object so its buttons can call camera() and picture().
        this.popupWindowUtil = new PopupWindowAboutCameraOrPhoto(activity, this);
    }

    /**
     * 在底部显示"拍照/从相册选取"弹窗. parentView 只用来取窗口, 未加入窗口的 View(单独 inflate 的布局)
     * 改用 activity 的 DecorView.
     */
    public void showPopupWindow(View parentView) {
        View anchor = parentView;
        // getWindowToken is null while a view is not attached to a window, and a popup cannot be
        // shown from such a view.
        if (anchor == null || anchor.getWindowToken() == null) {
            anchor = activity.getWindow().getDecorView();
        }
        popupWindowUtil.showPopupWindowAlignBottom(anchor);
    }

    public void closePopupWindow() {
        popupWindowUtil.closePopupWindow();
    }

    /**
     * 拍照; 没有相机权限时先申请, 结果须经 onRequestPermissionsResult 转入.
     */
    public void camera(final int requestCode) {
        // Stored before any permission check so that onActivityResult recognises the result even
        // when the camera starts later, from the permission callback.
        cameraRequestCode = requestCode;
        if (PermissionUtil.with(activity).has(Manifest.permission.CAMERA)) {
            startCameraActivity(requestCode);
        } else {
            // The camera starts here only after the host has forwarded the permission result to
            // onRequestPermissionsResult.
            permissionCamera = PermissionUtil.with(activity)
                    .request(Manifest.permission.CAMERA)
                    .onAllGranted(new Func() {
                        @Override
                        protected void call() {
                            startCameraActivity(requestCode);
                        }
                    })
                    .onAnyDenied(new Func() {
                        @Override
                        protected void call() {
                            // On refusal no camera is started; the user is sent to the permission
                            // screen with a message instead.
                            PermissionUtil.with(activity).startPermissionActivity("未获得相机启动权限");
                        }
                    })
                    .ask(RequestCode.PermissionCode_CAMERA);
        }
    }

    private void startCameraActivity(int requestCode) {
        // No output Uri is given, so the camera returns only a small bitmap in the "data" extra,
        // which getImageUrlFromCameraActivityResult saves.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            // With no camera app no result will arrive, so the toast is the only feedback the user
            // gets.
            ToastUtil.showToast(activity, "没有可用的相机");
        }
    }

    /**
     * 从相册选取; 系统相册把所选图片的读取权授予本应用, 不需要存储权限.
     */
    public void picture(int requestCode) {
        pictureRequestCode = requestCode;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(activity, "请安装相册");
        }
    }

    /**
     * 处理相机、相册、裁剪的结果; 其它请求码和非 RESULT_OK 的结果不处理, result 不会被调用.
     *
     * @param isCrop 相册选取后是否再经系统裁剪(正方形); 相机缩略图本来就小, 不裁剪; 没有裁剪程序时直接用原图
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, boolean isCrop, OnResult result) {
        Log.i("TAG", "SystemCameraOrPhotoActivityUtil.onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode + ", data=" + data);
        // Cancelled or empty results return without a toast and without calling result.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == cameraRequestCode) {
            onResult(getImageUrlFromCameraActivityResult(data), result);
        } else if (requestCode == pictureRequestCode) {
            // When cropping starts, its result comes back later under REQUEST_CODE_CROP, so
            // nothing is delivered now. With a null Uri or no crop app, the uncropped image is
            // delivered at once.
            if (isCrop && startCropActivity(activity, data.getData())) {
                return;
            }
            onResult(getImageUrlFormPictureActivityResult(data), result);
        } else if (requestCode == REQUEST_CODE_CROP) {
            // 裁剪程序多数把结果放在 "data" 里, 也有的只给 Uri
            Bitmap bitmap = data.getParcelableExtra(RESULT_BUNDLE_DATA);
            // A bitmap is saved to a new jpg; otherwise the path is taken from the Uri, in the
            // same way as for a gallery result.
            onResult(bitmap != null ? saveBitmap(bitmap) : getImageUrlFormPictureActivityResult(data), result);
        }
    }

    private void onResult(String path, OnResult result) {
        // A null path ends with a failure toast, and the caller's OnResult is not called.
        if (path == null) {
            ToastUtil.showToast(activity, "获取图片失败");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(RESULT_BUNDLE_PATH, path);
        // The bitmap is decoded again from the file, with each side kept at or below
        // RESULT_BITMAP_SIZE. If decoding fails, the bundle holds a null bitmap.
        bundle.putParcelable(RESULT_BUNDLE_DATA, decodeSampledBitmap(path, RESULT_BITMAP_SIZE));
        result.onResult(bundle);
    }

    /**
     * 系统裁剪成 CROP_SIZE 的正方形, 位图以 REQUEST_CODE_CROP 在结果的 "data" 里回到 activity; 没有裁剪程序时为 false.
     */
    public static boolean startCropActivity(Activity activity, Uri uri) {
        if (uri == null) {
            return false;
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the crop app read a content Uri that this app was granted by the gallery.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        // Asks the crop app to return the bitmap itself in the "data" extra, which the
        // REQUEST_CODE_CROP branch of onActivityResult reads.
        intent.putExtra("return-data", true);
        try {
            // Always uses REQUEST_CODE_CROP, whatever code started the pick, so the host must pass
            // that code back into onActivityResult.
            activity.startActivityForResult(intent, REQUEST_CODE_CROP);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.i("TAG", "SystemCameraOrPhotoActivityUtil.startCropActivity: 没有裁剪程序, 使用原图");
            return false;
        }
    }

    /**
     * 宿主须把权限申请结果转到这里, 等待相机权限的拍照才能继续.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Null when camera() found the permission already granted; the call then does nothing.
        if (permissionCamera != null) {
            permissionCamera.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 相机结果里的缩略图存成文件后的路径; 结果里没有图片或保存失败时为 null.
     */
    public String getImageUrlFromCameraActivityResult(Intent data) {
        Bundle extras = data == null ? null : data.getExtras();
        // extras.get returns Object; the instanceof check below treats a missing value and a
        // non-Bitmap value alike, as no image.
        Object bitmap = extras == null ? null : extras.get(RESULT_BUNDLE_DATA);
        if (!(bitmap instanceof Bitmap)) {
            Log.i("Error", "SystemCameraOrPhotoActivityUtil.getImageUrlFromCameraActivityResult: 相机没有返回图片");
            return null;
        }
        return saveBitmap((Bitmap) bitmap);
    }

    /**
     * 相册结果 Uri 对应的文件路径: 先查媒体库的文件路径, 读不到时把内容复制到本应用目录; 都失败时为 null.
     */
    public String getImageUrlFormPictureActivityResult(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            Log.i("Error", "SystemCameraOrPhotoActivityUtil.getImageUrlFormPictureActivityResult: uri=null");
            return null;
        }
        // A file: Uri already carries the path, so it is returned without a media store query or a
        // readability check.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            // Some providers have no DATA column or refuse the query; the exception is only logged
            // and path stays null.
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (Exception e) {
            Log.i("TAG", "SystemCameraOrPhotoActivityUtil.getImageUrlFormPictureActivityResult: " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A path the app cannot read counts as no path, and the content is copied instead.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToAppFile(uri);
    }

    private String copyToAppFile(Uri uri) {
        InputStream in = null;
        OutputStream out = null;
        // The file is only named here; FileOutputStream creates it, after the input stream has
        // opened.
        File file = newImageFile();
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            Log.e("SystemCameraOrPhotoActivityUtil.copyToAppFile", e);
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private String saveBitmap(Bitmap bitmap) {
        File file = newImageFile();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90. The boolean that compress returns is not checked, so the path is
            // returned as long as no IOException occurs.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e("SystemCameraOrPhotoActivityUtil.saveBitmap", e);
            return null;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 本应用外部文件目录(不需要存储权限)下的新 jpg 文件; 外部存储不可用时用内部文件目录.
     */
    private File newImageFile() {
        // getExternalFilesDir returns null when external storage is unavailable; neither directory
        // needs a storage permission.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is IMG_ followed by the current time in milliseconds, for example
        // IMG_<millis>.jpg.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Close errors are only printed, so cleanup never replaces the method's own result.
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

    /**
     * 按边长上限 maxSide 缩小读取图片文件(按 2 的幂缩小); 读不出时为 null.
     */
    public static Bitmap decodeSampledBitmap(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the size into outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until both sides fit. Example: 4000x3000 with maxSide 1024 gives
        // 4000 at size 1, 2000 at size 2 and 1000 at size 4, so the size is 4 and the image about
        // 1000x750. An unreadable file leaves the sides at -1, the loop does not run, and the
        // decode below returns null.
        while (options.outWidth / sampleSize > maxSide || options.outHeight / sampleSize > maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Receives the Bundle keyed by RESULT_BUNDLE_PATH and RESULT_BUNDLE_DATA, only after a path
     * has been obtained.
     */
    public interface OnResult {
        void onResult(Bundle data);
    }
}
