/*
 * Handles the menu and button actions of a project detail screen: message list, collect, chat,
 * share, report and reading the BP. Most handlers first check LoginInfo.isLogon; when logged out
 * they start LoginActivity for result with request code 9 and return false, otherwise they
 * navigate or send a request through the inherited request(map, listener) and return true.
 * Collecting stores the caller's listener in mListener so the callback from initListener can
 * report back. Chat opens MessageChatActivity only after the "/Project/Comm" request succeeds.
 * Share results reach shareUtil only if the activity forwards its onActivityResult here.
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
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.library.umeng.galdefen.UMengActivityUtil;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.BPActivity;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.activity.ReportActivity;
import com.galdefen.platform.activity.list.MessageListActivity;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IProjectDetailActionImpl extends BaseActionImpl<BaseResponse> implements IProjectDetailAction {

    /**
     * Built from mActivity in the constructor; used by clickMenuShare and given activity results
     * by onActivityResult.
     */
    private UMengActivityUtil shareUtil;
    /**
     * Holds the listener from the latest clickMenuCollect call; each call replaces it, and the
     * response callback reads it when the reply arrives.
     */
    private IProjectDetailAction.OnClickCollectResponseListener mListener;

    public IProjectDetailActionImpl(Activity activity) {
        super(activity);
        shareUtil = new UMengActivityUtil(mActivity);
    }

    @Override
    public boolean clickMenuMessageList() {
        boolean isOk = true;
        if (!LoginInfo.isLogon(mActivity)) {
            // 未登录
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
            isOk = false;
        } else {
            startActivity(MessageListActivity.class);
        }
        return isOk;
    }

    @Override
    public boolean clickMenuCollect(MenuItem item, String projectId, boolean isCollect, IProjectDetailAction.OnClickCollectResponseListener listener) {
        // Starts false so a logged-out tap reports failure; only the logged-in branch sets it to
        // true.
        boolean isOk = false;
        if (!LoginInfo.isLogon(mActivity)) {
            // 未登录
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
        } else {
            // 已登录
            isOk = true;
            mListener = listener;
            // Inverts the current state: isCollect true sends collect=false, and isCollect false
            // sends collect=true.
            boolean collect = !isCollect;
            // The item is checked before anything is sent, and even when timeProtected() blocks
            // the request, so it shows the requested state rather than the server's answer.
            item.setChecked(collect);
            // Sends only when the inherited timeProtected() check passes; otherwise no request
            // goes out and mListener is never called, yet the method still returns true.
            if (timeProtected())
                request(initMap(projectId, collect), initListener());
        }

        return isOk;
    }

    private IResponseListenerSimpleImpl<SimpleResponse> initListener() {
        return new ShowErrMsgResponseListener<SimpleResponse>(mActivity) {
            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                // Passes bean.success() to mListener, so a reply that arrives but reports failure
                // still calls back with false.
                boolean success = bean.success();
                if (mListener != null)
                    mListener.onClickCollectResponseListener(success);
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                // After the base error handling, a failure while logged out adds a toast saying
                // the user is not logged in.
                if (!LoginInfo.isLogon(mActivity)) {
                    showToast("您还没有登陆");
                }
            }
        };
    }

    /**
     * Builds the "/Project/Collect" body; collect is the already inverted target state.
     */
    private Map<String, Object> initMap(String projectId, boolean collect) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Project/Collect");
        map.put("projectId", projectId);
        map.put("collect", collect);

        return map;
    }

    @Override
    public boolean clickMenuMore() {
        // Shows a "coming soon" toast and always reports the click as handled.
        mBaseActivity.showToast("敬请期待");
        return true;
    }

    @Override
    public boolean clickButtonChat(String projectId, String uId, String imId, String name, String avatar) {
        boolean isOk = true;
        if (!LoginInfo.isLogon(mActivity)) {
            // 未登录
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
            isOk = false;
        } else {
            // The chat screen opens later, from the success callback; this method returns true as
            // soon as the request is sent.
            request(initCommMap(projectId), initCommListener(uId, imId, name, avatar));
        }
        return isOk;
    }

    @Override
    public boolean clickMenuShare(String imgUrl, String title, String body, String targetUrl) {
        // Always returns true; the outcome of sharing comes back through onActivityResult.
        shareUtil.shareShow(imgUrl, title, body, targetUrl);
        return true;
    }

    @Override
    public boolean clickMenuJubao(String projectId) {
        boolean isOk = true;
        if (!LoginInfo.isLogon(mActivity)) {
            // 未登录
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
            isOk = false;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("targetId", projectId);
            // The report screen receives the project id as targetId together with targetType 5.
            bundle.putInt("targetType", 5);
            Intent intent = new Intent(mActivity, ReportActivity.class);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        }
        return isOk;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to shareUtil without checking requestCode, including results for
        // login request code 9.
        shareUtil.onActivityForResult(requestCode, resultCode, data);
    }

    /**
     * The chat extras are captured from clickButtonChat's arguments and used only if the
     * "/Project/Comm" request succeeds.
     */
    private IResponseListener<? extends Serializable> initCommListener(String uId, String imId, String name, String avatar) {
        return new IResponseListenerSimpleImpl<SimpleResponse>() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);

                Log.i("TAG", "IInvestorDetailActionImpl.onResponse: " + response);
            }

            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);

                Log.i("TAG", "IInvestorDetailActionImpl.onResponseSuccess: ");
                // 跳到聊天界面
                Intent intent = new Intent(mActivity, MessageChatActivity.class);
                intent.putExtra("userId", uId);
                intent.putExtra("imId", imId);
                intent.putExtra("userName", name);
                intent.putExtra("userAvatar", avatar);

                mActivity.startActivity(intent);
            }
        };
    }

    private Map<String, Object> initCommMap(String projectId) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Project/Comm");
        map.put("projectId", projectId);
        return map;
    }

    @Override
    public boolean clickButtonReadBP() {
        boolean isOk = true;
        if (!LoginInfo.isLogon(mActivity)) {
            // 未登录
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
            isOk = false;
        } else {
            mBaseActivity.startActivity(BPActivity.class);
        }
        return isOk;
    }

    @Override
    public Drawable getIsCollectIcon(boolean collect) {
        // Picks the highlighted collect icon when collect is true and the plain one otherwise.
        return mActivity.getResources().getDrawable(collect ? R.drawable.nav_collect_click : R.drawable.nav_collect);

    }
}
