/*
 * Handles the user actions on a niuren detail screen: toggling follow, opening the message list,
 * chatting, reporting, sharing and ordering one of the niuren's subjects. The follow, message
 * list, apply, chat and report actions first check the login state. When logged out they start
 * LoginActivity for a result instead of acting and return false. Ordering takes two steps:
 * clickButtonApply stores the subject list and selection map and shows a bottom popup. The popup's
 * OK listener then picks the selected subject through getSelectBean and passes it to
 * clickButtonOk, which opens SubjectOrderActivity. Follow and chat calls go through the inherited
 * request method, each with a path-keyed parameter map and a listener built for that call.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.adapter.BaseRecyclerViewAdapter;
import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.library.umeng.galdefen.UMengActivityUtil;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.MessageChatActivity;
import com.galdefen.platform.activity.ReportActivity;
import com.galdefen.platform.activity.list.MessageListActivity;
import com.galdefen.platform.activity.subject_order.SubjectOrderActivity;
import com.galdefen.platform.bean.NiurenDetailResponse;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.util.PopupWindowAboutSubjectListChoose;
import com.galdefen.platform.util.PopupWindowUtil;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class INiurenDetailActionImpl extends BaseActionImpl<BaseResponse> implements INiurenDetailAction {
    /********************** Fields ******************************/
    private UMengActivityUtil shareUtil;
    private PopupWindowUtil popupWindowUtil;
    /**
     * Selection state handed over by clickButtonApply: keys are indices into subjects and values
     * mark whether that index is selected. Both stay null until the first apply call with a
     * non-empty subject list.
     */
    private Map<Integer, Boolean> selectMap;
    private List<NiurenDetailResponse.SubjectsBean> subjects;
    /**
     * Callback kept from the latest clickMenuFocus call and read when a follow response arrives,
     * so a newer click replaces the target of a response still pending.
     */
    private OnClickFocusResponseListener mListener;

    /********************** Constructors ******************************/
    public INiurenDetailActionImpl(Activity activity, BaseRecyclerViewAdapter adapter) {
        super(activity);
        shareUtil = new UMengActivityUtil(mActivity);
        // clickOkButtonListener is an instance field initializer, so it is already assigned when
        // this constructor body runs even though it is declared further down; the adapter is
        // passed straight to the popup.
        popupWindowUtil = new PopupWindowAboutSubjectListChoose(mActivity, "请选择牛人话题", clickOkButtonListener, adapter);
    }

    /********************** Methods ******************************/
    // implements
    /**
     * 点击关注的响应
     * @param menu
     * @param expertId
     * @param isFocus
     * @param listener
     * @return
     */
    @Override
    public boolean clickMenuFocus(MenuItem menu, String expertId, boolean isFocus, OnClickFocusResponseListener listener) {
        boolean success = false;

        if (!LoginInfo.isLogon(mActivity)) {
            // Logged-out users are sent to LoginActivity for a result with request code 9; the
            // method then returns false without touching the menu or sending a request.
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
        } else {
            /** 接口对象 **/
            mListener = listener;
            /** 是否关注 **/
            boolean isCollect = isFocus ? false : true;
            /** 切换图标 **/
            menu.setChecked(isCollect);
            /** 操作访问次数控制 **/
            if (timeProtected())
                request(initMap(expertId, isCollect), initListener());

            // success is true for every logged-in call, whether or not timeProtected let the
            // request through. The menu check state was already flipped to the inverse of isFocus,
            // e.g. isFocus true checks false and the request carries focus=false.
            success = true;
        }

        return success;
    }

    @Override
    public boolean clickMenuMessageList() {
        boolean success = false;

        if (!LoginInfo.isLogon(mActivity)) {
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
        } else {
            startActivity(MessageListActivity.class);
            success = true;
        }

        return success;
    }

    @Override
    public boolean clickMenuMore() {
        // Only shows a toast and always reports the click as handled.
        showToast("敬请期待");

        return true;
    }

    /**
     * 点击申请按钮响应
     * @param parentView
     * @param subjects
     * @return
     */
    @Override
    public boolean clickButtonApply(View parentView, List<NiurenDetailResponse.SubjectsBean> subjects, Map<Integer, Boolean> selectMap) {
        boolean success = false;

        if (!LoginInfo.isLogon(mActivity)) {
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
        } else {
            // The popup is shown only for a non-empty list. For a null or empty list only a toast
            // appears, the previously stored selectMap and subjects stay as they were, and true is
            // still returned.
            if (subjects != null && subjects.size() > 0) {
                /** 显示列表对话框 **/
                popupWindowUtil.showPopupWindowAlignBottom(parentView);
                /** 选中集合 **/
                this.selectMap = selectMap;
                /** 牛人话题快照实体集 **/
                this.subjects = subjects;
            } else {
                showToast("该牛人没有可以下单话题");
            }

            success = true;
        }

        return success;
    }

    /**
     * 下单
     * @return
     */
    @Override
    public boolean clickButtonOk(NiurenDetailResponse.SubjectsBean snapshot) {
        Bundle bundle = new Bundle();
        // There is no login check here; the popup path reaches this method only after
        // clickButtonApply has checked login. The order screen gets a fixed step of 2048, the
        // subject's snapshot number and order count, and isSeller false.
        bundle.putInt("step", 2048);
        bundle.putString("snapshotNo", snapshot.getSnapshotNo());
        bundle.putString("orderCount", snapshot.getOrderCount());
        bundle.putBoolean("isSeller", false);

        Intent intent = new Intent(mActivity, SubjectOrderActivity.class);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);

        return true;
    }

    @Override
    public boolean clickButtonChat(String keyId, String imId, String name, String avatar) {
        boolean success = false;

        if (!LoginInfo.isLogon(mActivity)) {
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
        } else {
            /** 在消息中注册 **/
            request(initCommMap(keyId), initCommListener());
            /** 打开窗口 **/
            Intent intent = new Intent(mActivity, MessageChatActivity.class);
            // The /Niuren/Comm request's listener only logs, so the chat screen opens regardless
            // of how that request turns out.
            intent.putExtra("userId" , keyId);
            intent.putExtra("imId" , imId);
            intent.putExtra("userName" , name);
            intent.putExtra("userAvatar" , avatar);
            mActivity.startActivity(intent);
            success = true;
        }

        return success;
    }

    @Override
    public boolean clickMenuShare(String imageResId, String title, String text, String url) {
        shareUtil.shareShow(imageResId, title, text, url);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to the share helper, including those from the login
        // launches with request code 9.
        shareUtil.onActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public boolean clickMenuJubao(String keyId) {
        boolean success = false;

        if (!LoginInfo.isLogon(mActivity)) {
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class), 9);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("targetId", keyId);
            // The report screen receives the niuren's id as targetId together with the fixed
            // targetType 2.
            bundle.putInt("targetType", 2);

            Intent intent = new Intent(mActivity, ReportActivity.class);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
            success = true;
        }

        return success;
    }

    // self


    @Override
    public Drawable getIsCollectIcon(boolean enable) {
        return mActivity.getResources().getDrawable(enable ? R.drawable.nav_focus_click : R.drawable.nav_focus);
    }


    private Map<String, Object> initMap(String expertId, boolean isCollect) {
        Map<String, Object> map = new HashMap<>();
        // path selects the endpoint, uid carries the niuren id and focus the requested new follow
        // state.
        map.put("path", "/Niuren/Focus");
        map.put("uid", expertId);
        map.put("focus", isCollect);
        return map;
    }


    private IResponseListenerSimpleImpl<SimpleResponse> initListener() {
        // A new listener is built for each follow request. On success it reports bean.success() to
        // whatever mListener holds at response time. On failure, after the superclass handling, it
        // adds a not-logged-in toast if the login state has been lost meanwhile.
        IResponseListenerSimpleImpl<SimpleResponse> simpleImpl = new ShowErrMsgResponseListener<SimpleResponse>(mActivity) {
            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                if (mListener != null)
                    mListener.onClickFocusResponseListener(bean.success());
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                if (!LoginInfo.isLogon(mActivity))
                    showToast("您还没有登陆");
            }
        };

        return simpleImpl;
    }


    private Map<String, Object> initCommMap(String keyId) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Niuren/Comm");
        map.put("uid", keyId);

        return map;
    }


    private IResponseListener<? extends Serializable> initCommListener() {
        // Plain IResponseListenerSimpleImpl rather than ShowErrMsgResponseListener, so this
        // listener only logs and adds no error message of its own.
        IResponseListenerSimpleImpl<SimpleResponse> simpleImpl = new IResponseListenerSimpleImpl<SimpleResponse>() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("TAG", "INiurenDetailActionImpl.onResponse: " + response);
            }

            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                Log.i("TAG", "INiurenDetailActionImpl.onResponseSuccess: ");
            }
        };

        return simpleImpl;
    }

    private View.OnClickListener clickOkButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NiurenDetailResponse.SubjectsBean snapshot = getSelectBean();
            /** 点击对话框 **/
            if (snapshot != null) {
                clickButtonOk(snapshot);
            } else {
                // With no selection, the toast depends on whether a non-empty subject list is
                // stored; in every branch the popup is closed afterwards.
                if (subjects != null && subjects.size() > 0) {
                    Toast.makeText(mActivity, "请先选择话题", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mActivity, "没有牛人话题", Toast.LENGTH_SHORT).show();
                }
            }

            /** 关闭窗口 **/
            popupWindowUtil.closePopupWindow();
        }
    };

    private NiurenDetailResponse.SubjectsBean getSelectBean() {
        NiurenDetailResponse.SubjectsBean snapshot = null;

        // Returns the first subject whose index maps to true, in the map's iteration order, or
        // null if none does. selectMap must be set and each key must be a valid index into
        // subjects, because subjects.get runs for every key in the log line.
        Set<Integer> key = selectMap.keySet();
        for (Iterator it = key.iterator(); it.hasNext();) {
            Integer next = (Integer) it.next();

            Log.i("TAG", "INiurenDetailActionImpl.getSnapshotNo: next=" + next +  ", isSelected=" + selectMap.get(next) + ", snapshotNo=" + subjects.get(next).getSnapshotNo());

            if (selectMap.get(next)) {
                snapshot = subjects.get(next);
                break;
            }
        }

        return snapshot;
    }
}
