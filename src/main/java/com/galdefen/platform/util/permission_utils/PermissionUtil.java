/*
 * Wraps runtime permission checks and requests around an Activity. with gives a PermissionObject
 * for checking a permission, opening the app settings page, or starting a request; request gives a
 * PermissionRequestObject that stores the callbacks, and ask sends the request with a code. The
 * Activity must forward its onRequestPermissionsResult to that same object, which matches the code
 * and runs the grant or deny callback.
 */
package com.galdefen.platform.util.permission_utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.galdefen.base.util.Log;
import com.galdefen.base.util.ToastUtil;

import java.util.Arrays;

/**
 * 运行时权限工具, 链式用法:
 * <pre>
 * PermissionUtil.PermissionRequestObject obj = PermissionUtil.with(activity)
 *         .request(权限...)
 *         .onAllGranted(new Func(){...})
 *         .onAnyDenied(new Func(){...})
 *         .ask(requestCode);
 * // Activity.onRequestPermissionsResult 里转给 obj.onRequestPermissionsResult(...)
 * </pre>
 * 是否已授权用 with(activity).has(权限) 先行判断.
 */
public class PermissionUtil {

    public static PermissionObject with(Activity activity) {
        return new PermissionObject(activity);
    }

    public static class PermissionObject {

        private final Activity mActivity;

        public PermissionObject(Activity activity) {
            mActivity = activity;
        }

        /**
         * 是否已获得该权限
         */
        public boolean has(String permission) {
            // Only reports the current state; it never prompts the user.
            return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * 准备申请这些权限; 调 ask 才真正弹出申请.
         */
        public PermissionRequestObject request(String... permissions) {
            return new PermissionRequestObject(mActivity, permissions);
        }

        /**
         * 提示 msg 并打开本应用的系统设置页, 让用户手动开启权限.
         */
        public void startPermissionActivity(String msg) {
            ToastUtil.showToast(mActivity, msg);
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
            // A device without that settings screen throws, which is logged instead of reaching
            // the caller.
            try {
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.e("PermissionUtil.startPermissionActivity", e);
            }
        }
    }

    public static class PermissionRequestObject {

        private final Activity mActivity;
        private final String[] mPermissions;
        /**
         * Stays -1 until ask runs, so results arriving before that are ignored unless they carry
         * -1.
         */
        private int mRequestCode = -1;
        /**
         * Both callbacks are optional; a missing one is simply not called.
         */
        private Func mGrantFunc;
        private Func mDenyFunc;

        public PermissionRequestObject(Activity activity, String[] permissions) {
            mActivity = activity;
            mPermissions = permissions;
        }

        /**
         * 全部授权后回调
         */
        public PermissionRequestObject onAllGranted(Func grantFunc) {
            mGrantFunc = grantFunc;
            return this;
        }

        /**
         * 任一被拒(或申请被取消)后回调
         */
        public PermissionRequestObject onAnyDenied(Func denyFunc) {
            mDenyFunc = denyFunc;
            return this;
        }

        /**
         * 以 requestCode 发起申请; 结果由 onRequestPermissionsResult 分发.
         */
        public PermissionRequestObject ask(int requestCode) {
            mRequestCode = requestCode;
            // The system answers later through the Activity, not through this call.
            ActivityCompat.requestPermissions(mActivity, mPermissions, requestCode);
            return this;
        }

        /**
         * 由 Activity.onRequestPermissionsResult 转入; requestCode 不是本次 ask 的请求码时忽略.
         */
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Lets one Activity forward every result to several request objects, each reacting
            // only to its own code.
            if (requestCode != mRequestCode) {
                return;
            }
            Log.i("PermissionUtil.onRequestPermissionsResult", Arrays.toString(permissions) + " "
                    + Arrays.toString(grantResults));
            // An empty result array, as when the request is interrupted, counts as denied.
            boolean allGranted = grantResults != null && grantResults.length > 0;
            if (allGranted) {
                // One non-granted entry is enough to take the deny path; e.g. results {granted,
                // denied} call onAnyDenied.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }
            if (allGranted) {
                if (mGrantFunc != null) {
                    mGrantFunc.call();
                }
            } else if (mDenyFunc != null) {
                // Runs for both a refusal and an empty result.
                mDenyFunc.call();
            }
        }
    }
}
