/*
 * Splash screen that, on API 23 and above, asks for a set of runtime permissions and then starts
 * app initialisation through ISplashAction. Every path ends in handler message 1, which calls
 * mAction.initApp: permissions already held, all granted, any denied, an exception while asking,
 * or an older SDK. Permission results are passed on to the stored request object, and an OK result
 * for request code 222 closes the screen.
 */
package com.galdefen.platform.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.action.ISplashAction;
import com.galdefen.platform.action.ISplashActionImpl;
import com.galdefen.platform.bean.AppStartupResponse;
import com.galdefen.platform.util.permission_utils.Func;
import com.galdefen.platform.util.permission_utils.PermissionUtil;

import java.util.Map;

public class SplashActivity extends BaseActivity<AppStartupResponse> {
    ISplashAction mAction;
    /**
     * Pending permission request, kept so that onRequestPermissionsResult can hand the system's
     * answer back to it; stays null when no request was made.
     */
    private PermissionUtil.PermissionRequestObject allPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }

    /**
     * 权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i("TAG", "SplashActivity.onRequestPermissionsResult: allpermission=" + allPermission);
        // Null when no dialog was shown, because of an old SDK, permissions already held or a
        // request that threw; in that case the result is ignored.
        if (null != allPermission) {
            allPermission.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    public void findViewById() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAG", "SplashActivity.onActivityResult: resultCode="+resultCode+", request="+requestCode);
        // Both conditions must hold: a cancelled result for 222, or an OK result for another code,
        // leaves the splash open.
        if(resultCode == RESULT_OK&&requestCode == 222){
            finish();
        }
    }

    @Override
    public void initDataFromIntent() {
        // mAction is created here and used later by handleMessage, so message 1 must not be
        // handled before this runs.
        mAction = new ISplashActionImpl(this);
    }

    @Override
    public Map<String, Object> getMainParams() {
        return null;
    }

    @Override
    public void requestMain() {

    }

    @Override
    public void initViews() {
        // 6.0权限申请
        Log.i("TAG", "SplashActivity.initViews: build=" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= 23) {

            PermissionUtil.PermissionObject with = PermissionUtil.with(this);
            // True when at least one of the seven checked permissions is missing; a single missing
            // permission is enough to request the whole list below.
            boolean permission =
                    !with.has(Manifest.permission.READ_CALL_LOG)
                            || !with.has(Manifest.permission.READ_CALENDAR)
                            || !with.has(Manifest.permission.CAMERA)
                            || !with.has(Manifest.permission.BODY_SENSORS)
                            || !with.has(Manifest.permission.RECORD_AUDIO)
                            || !with.has(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            || !with.has(Manifest.permission.READ_SMS);
            Log.i("TAG", "SplashActivity.initViews: with.permission=" + permission);
            if (permission) {
                try {
                    allPermission = with.request(
                            Manifest.permission.READ_CALL_LOG,
                            Manifest.permission.READ_CALENDAR,
                            Manifest.permission.CAMERA,
                            Manifest.permission.BODY_SENSORS,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_SMS
                    )
                            .onAllGranted(new Func() {
                                @Override
                                protected void call() {
                                    handler.sendEmptyMessage(1);
                                }
                            })
                            .onAnyDenied(new Func() {
                                @Override
                                protected void call() {
                                    handler.sendEmptyMessage(1);
                                }
                            })
                            .ask(10);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("TAG", "SplashActivity.initViews: 出现异常");
                    // A failure while asking still moves on to initialisation, so the splash does
                    // not stay stuck.
                    handler.sendEmptyMessage(1);
                }
            } else {
                Log.i("TAG", "SplashActivity.initViews: 权限全部申请通过");
                handler.sendEmptyMessage(1);
            }
        } else {
            Log.i("TAG", "SplashActivity.initViews: 当前SDK<23");
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * Created during field initialisation on the activity's thread, so messages run on the main
     * looper; it returns true only for what == 1 and leaves other messages unhandled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Log.i("TAG", "SplashActivity.handleMessage: msg=" + msg);
            if (msg.what == 1) {
                mAction.initApp();
                return true;
            } else {
                return false;
            }
        }
    });

    @Override
    public void initViews(AppStartupResponse appStartupResponse) {

    }

    @Override
    public void onMyClick(View view) {

    }
}
