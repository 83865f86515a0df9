/*
 * Handles the menu and button actions of a project detail screen: toggling the collect state,
 * sharing, reporting and opening a chat. Collect, report and chat first check LoginInfo.isLogon;
 * when logged out they start LoginActivity with request code 9 and return false, so the caller
 * knows the action did not go ahead. Collect keeps the caller's listener in mListener and passes
 * the server's success flag to it once the /Project/Collect reply arrives. Sharing and its
 * activity results go through a UMengActivityUtil built from the activity.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.library.umeng.galdefen.UMengActivityUtil;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.activity.ReportActivity;
import com.galdefen.platform.info.LoginInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IChinaIdeaParticipateAppDetailActionImpl extends BaseActionImpl<BaseResponse> implements IChinaIdeaparticipateAppDetailAction {
    /**
     * Built during field initialisation from the inherited mActivity, which Java runs after the
     * superclass constructor has returned.
     */
    private UMengActivityUtil shareUtil = new UMengActivityUtil(mActivity);
    /**
     * Replaced on each collect click; the response listener reads it only when a reply arrives, so
     * it reaches whichever listener was passed last.
     */
    private OnClickCollectResponseListener mListener;

    public IChinaIdeaParticipateAppDetailActionImpl(Activity activity) {
        super(activity);
    }

    @Override
    public boolean clickMenuCollect(MenuItem item, String projectId, boolean isCollect, OnClickCollectResponseListener listener) {
        if (!LoginInfo.isLogon(mActivity)) {
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
            return false;
        } else {
            mListener = listener;
            // 切换收藏状态
            boolean collect = !isCollect;
            item.setChecked(collect);

            // The request goes out only when the inherited timeProtected check passes; either way
            // the item stays toggled and true is returned.
            if (timeProtected()) {
                Map<String, Object> map = initMap(projectId, collect);
                IResponseListenerSimpleImpl<SimpleResponse> listener1 = initListener();
                request(map, listener1);
            }
            return true;
        }
    }

    @Override
    public boolean clickMenuShare(String image, String title, String content, String url) {
        shareUtil.shareShow(image, title, content, url);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareUtil.onActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public boolean clickMenuJubao(String id) {
        if (!LoginInfo.isLogon(mActivity)) {
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
            return false;
        } else {
            Bundle extras = new Bundle();
            extras.putString("targetId", id);
            // The project id and a fixed targetType of 5 are passed to ReportActivity as extras.
            extras.putInt("targetType", 5);
            Intent intent = new Intent(mActivity, ReportActivity.class);
            intent.putExtras(extras);
            mActivity.startActivity(intent);
            return true;
        }
    }

    private IResponseListenerSimpleImpl<SimpleResponse> initListener() {
        return new IResponseListenerSimpleImpl<SimpleResponse>() {
            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                // Hands bean.success() to the listener saved by clickMenuCollect.
                mListener.onClickCollectResponseListener(bean.success());
            }
        };
    }

    private Map<String, Object> initCommMap(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Project/Comm");
        map.put("uid", userId);
        return map;
    }

    @Override
    public boolean clickButtonChat(String userId, String imId, String userName, String userAvatar) {
        if (!LoginInfo.isLogon(mActivity)) {
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
            return false;
        } else {
            // The /Project/Comm call is fired and the chat screen opens straight away without
            // waiting for its reply, whose listener only logs.
            request(initCommMap(userId), initCommListener());
            Intent intent = new Intent(mActivity, MessageChatActivity.class);
            intent.putExtra("userId", userId);
            intent.putExtra("imId", imId);
            intent.putExtra("userName", userName);
            intent.putExtra("userAvatar", userAvatar);
            mActivity.startActivity(intent);
            return true;
        }
    }

    private IResponseListener<? extends Serializable> initCommListener() {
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
            }
        };
    }

    private Map<String, Object> initMap(String projectId, boolean isCollect) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Project/Collect");
        map.put("projectId", projectId);
        map.put("collect", isCollect);
        return map;
    }
}
