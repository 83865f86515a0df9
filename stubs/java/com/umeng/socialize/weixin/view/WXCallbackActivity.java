// Stand-in for Umeng social share's com.umeng.socialize.weixin.view.WXCallbackActivity (Umeng share
// is not on Maven Central): the screen WeChat would call back into with a request or an answer.
// There is no WeChat here, so nothing ever calls back: the screen has nothing to show and closes
// at once; onReq/onResp (which subclasses extend) close it too. mWxHandler's authorize reports
// that WeChat sign-in is not available.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class WXCallbackActivity extends Activity {

    protected WxHandler mWxHandler = new WxHandler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    public void onReq(BaseReq req) {
        finish();
    }

    public void onResp(BaseResp resp) {
        finish();
    }

    /**
     * WeChat sign-in. Not available: every authorize call gets onError (on the main looper).
     */
    public static class WxHandler {

        /**
         * The action code given to the listener for an authorisation.
         */
        private static final int ACTION_AUTHORIZE = 0;

        public void authorize(Activity activity, final UMAuthListener listener) {
            if (listener == null) {
                return;
            }
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(SHARE_MEDIA.WEIXIN, ACTION_AUTHORIZE,
                            new UnsupportedOperationException("WeChat sign-in is not available in this build"));
                }
            });
        }
    }
}
