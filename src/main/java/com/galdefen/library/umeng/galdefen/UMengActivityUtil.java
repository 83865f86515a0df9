/*
 * Wraps Umeng sharing for one Activity. Construction immediately requests a fixed set of runtime
 * permissions. shareShow builds the share content and opens a share board listing five platforms,
 * and onActivityForResult forwards the host Activity's results to UMShareAPI. The ShareListener
 * given to the board reports the outcome through toasts and logs.
 */
package com.galdefen.library.umeng.galdefen;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.galdefen.base.util.Log;
import com.galdefen.base.util.StringUtil;
import com.galdefen.base.util.ToastUtil;

/**
 * 配合UMeng功能实现的类
 */
public class UMengActivityUtil {
    private Activity activity;
    /**
     * Request code sent with the permission request; the host's permission-result callback
     * receives this value.
     */
    public static final int REQUEST_PERMISSION = 10;

    /**
     * Platforms handed to setDisplayList, in this order.
     */
    private final SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};

    /**
     * Creating an instance triggers the permission request at once, so construct it only where a
     * system prompt is acceptable.
     */
    public UMengActivityUtil(Activity activity) {
        this.activity = activity;
        initPermissionForAPI6();        //执行动态申请权限的方法
    }

    /**
     * 动态请求权限
     * 为了兼容API 6.0版本，所有需要动态申请的权限都写在下面
     */
    private void initPermissionForAPI6() {
        // With a null activity, no permissions are requested.
        if (activity != null) {
            String[] mPermissionList = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS};
            ActivityCompat.requestPermissions(activity, mPermissionList, REQUEST_PERMISSION);
        }
    }

    /**
     * 回传分享数据到UMShareAPI进行处理
     */
    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        // The host Activity calls this from its onActivityResult so that share results reach
        // UMShareAPI; nothing is forwarded when activity is null.
        if (activity != null) {
            UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * imageResId is either a resource id written as digits or any other string, which is handed to
     * UMImage as is. An empty content falls back to the title.
     */
    public void shareShow(String imageResId, String title, String content, String targetUrl) {
        if (TextUtils.isEmpty(content)) {
            content = title;
        }
        UMImage image;
        // For example, "123" parses and that resource is decoded to a bitmap. A URL string throws
        // NumberFormatException, and the catch passes the string to UMImage directly.
        try {
            int resId= Integer.parseInt(imageResId);
            image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(), resId));
        } catch (Exception e) {
            image = new UMImage(activity, imageResId);
        }

        //分享监听器
        ShareListener shareListener = new ShareListener() {
            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.i("Share", "IArticleDetailActionImpl.onResult: 分享成功" + platform);
                ToastUtil.showToast(activity, "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                t.printStackTrace();
                Log.e("Share", "UMengActivityUtil.onError: share_media=" + platform + ", throwable=" + t);
                ToastUtil.showToast(activity, "分享出现错误");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Log.i("Share", "IArticleDetailActionImpl.onCancel: 分享取消");
            }
        };
        // The same title, text, target URL and image go both into shareContent and into the with*
        // calls below.
        ShareContent shareContent = new ShareContent();
        shareContent.mTitle = title;
        shareContent.mTargetUrl = StringUtil.getUrlBeginHttp(targetUrl);
        shareContent.mText = content;
        shareContent.mMedia = image;

        ShareAction action = new ShareAction(activity);
        action.setCallback(shareListener)
                .withText(content).withTitle(title).withMedia(image).withTargetUrl(StringUtil.getUrlBeginHttp(targetUrl))
                .withShareBoardDirection(null, 5)
                .setShareContent(shareContent)
                .setDisplayList(displaylist);
        // Shows the share board; outcomes are reported through shareListener.
        action.open();
    }


    /**
     * Declares no methods of its own; callers implement UMShareListener under this class's name.
     */
    public interface ShareListener extends UMShareListener {

    }
}
