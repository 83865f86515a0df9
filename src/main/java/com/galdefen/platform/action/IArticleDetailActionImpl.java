/*
 * Handles the article detail menu. Collect and report first check login; when not logged in they
 * start LoginActivity for a result and return false. Otherwise collect sends the toggled state to
 * /Article/Collect and passes the server's success flag to the stored listener. Sharing and
 * returned activity results go to the share utility created in the constructor, and
 * getIsCollectIcon picks the highlighted or plain drawable.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.umeng.galdefen.UMengActivityUtil;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.ReportActivity;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IArticleDetailActionImpl  extends BaseActionImpl<BaseResponse> implements IArticleDetailAction {

    private UMengActivityUtil shareUtil;
    /**
     * Replaced on each logged-in collect click and read when the response arrives, so the most
     * recent caller's listener is the one told.
     */
    private OnClickCollectResponseListener mListener;

    public IArticleDetailActionImpl(Activity activity) {
        super(activity);
        shareUtil = new UMengActivityUtil(mActivity);
    }

    @Override
    public boolean clickMenuCollect(MenuItem menu, String articleId, boolean isCollect,OnClickCollectResponseListener listener) {
        boolean isLogon = true;
        if (!LoginInfo.isLogon(mActivity)) {
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
            isLogon = false;
        } else {
            mListener = listener;
            // 决定收藏还是取消收藏
            if (timeProtected()) {
                // Sends the opposite of the current state: isCollect true asks for collect=false.
                // The request goes out only when timeProtected() allows it; otherwise nothing is
                // sent, but true is still returned.
                request(initMap(articleId, !isCollect), initListener());
            }
        }
        return isLogon;
    }

    @Override
    public boolean clickMenuShare(String logo, String title, String summary, String url) {
        boolean isShowState = true;
        // The result is always true; showing the share UI is left to the share utility.
        shareUtil.shareShow(logo, title, summary,url);
        return isShowState;
    }

    /**
     * 分享回传页面
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The hosting activity must forward its onActivityResult here for the share utility to see
        // results returned from sharing.
        shareUtil.onActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public boolean clickMenuJubao(String articleId) {
        boolean isLogon = true;
        if (!LoginInfo.isLogon(mActivity)) {
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
            isLogon = false;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("targetId", articleId);
            // targetId and targetType are the extras ReportActivity receives for the item being
            // reported.
            bundle.putInt("targetType",1);
            Intent intent = new Intent(mActivity,ReportActivity.class);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        }
        return isLogon;
    }

    @Override
    public Drawable getIsCollectIcon(boolean isCollect) {
        return mActivity.getResources().getDrawable(isCollect ? R.drawable.nav_collect_click : R.drawable.nav_collect);
    }

    private IResponseListenerSimpleImpl<SimpleResponse> initListener(){
        ShowErrMsgResponseListener<SimpleResponse> simple = new ShowErrMsgResponseListener<SimpleResponse>(mActivity) {
            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                if (mListener != null) {
                    // bean.success() becomes the isCollect argument the caller receives.
                    mListener.onClickCollectResponseListener(bean.success());
                }
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                // The extra login message appears only when the user is no longer logged in by the
                // time the failure arrives.
                if (!LoginInfo.isLogon(mActivity)) {
                    showToast("您还没有登陆");
                }

            }
        };
        return simple;
    }

    private Map<String, Object> initMap(String articleId, boolean collect){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("path", "/Article/Collect");
        map.put("articleId", articleId);
        map.put("collect", collect);
        return map;
    }

}
