/*
 * Handles the SDK's request and response callbacks. onReq and onResp each start an authorize call
 * on the inherited mWxHandler, passing a listener that shows a toast for completion, error or
 * cancel. Each then hands the event to WXCallbackActivity.
 */
package com.galdefen.library.umeng.activity;

import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.galdefen.base.util.Log;

import java.util.Map;

public class WXEntryActivity extends WXCallbackActivity
{
    @Override public void onReq(BaseReq baseReq)
    {
        // The listener shows 分享成功, 分享失败 or 分享取消 (share succeeded, failed, cancelled), depending on
        // which callback fires. Only onComplete also writes a log line.
        mWxHandler.authorize(WXEntryActivity.this, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.i("TAG", "WXEntryActivity.onComplete: 微信分享完成");
                Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(WXEntryActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(WXEntryActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // The superclass call comes after authorize is started, so the inherited handling still
        // runs for every request.
        super.onReq(baseReq);
    }

    @Override public void onResp(BaseResp baseResp)
    {
        // This is the same listener as in onReq, written again as a separate anonymous class. A
        // change to the messages has to be made in both places.
        mWxHandler.authorize(WXEntryActivity.this, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.i("TAG", "WXEntryActivity.onComplete: 微信分享完成");
                Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(WXEntryActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(WXEntryActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // Passes the response on to WXCallbackActivity after the authorize call has been issued.
        super.onResp(baseResp);
    }
}
