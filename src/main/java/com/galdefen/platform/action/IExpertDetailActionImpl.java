/*
 * Handles the user actions on an expert's detail screen: following, the message list, applying for
 * a topic, chatting, reporting and sharing. The login-gated actions start LoginActivity for result
 * with request code 9 and return false when the user is logged out; otherwise they act and return
 * true. Applying saves the caller's subject list and selection map into fields, and the popup's OK
 * listener later reads the selected subject back from them to open the order page. Follow results
 * reach the caller through the listener saved by clickMenuFocus, and the activity must forward
 * onActivityResult so the share helper gets its results.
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
import com.galdefen.platform.bean.ExpertDetailResponse;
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

public class IExpertDetailActionImpl extends BaseActionImpl<BaseResponse> implements IExpertDetailAction{
    private PopupWindowUtil popupWindowUtil;
    /**
     * Null until clickButtonApply runs with a non-empty list; getSelectBean indexes it with the
     * keys of selectMap.
     */
    private List<ExpertDetailResponse.SubjectsBean> subjects;
    /**
     * Maps an index in subjects to whether that subject is selected. Because the caller's map is
     * stored rather than rebuilt, changes the caller makes after the popup opens are seen when OK
     * is clicked.
     */
    private Map<Integer, Boolean> selectMap;
    private UMengActivityUtil shareUtil;
    /**
     * Replaced on every clickMenuFocus call by a logged-in user, so a response is reported to the
     * latest listener, not necessarily the one passed with its request.
     */
    private OnClickFocusResponseListener mListener;
    public IExpertDetailActionImpl(Activity activity, BaseRecyclerViewAdapter adapter) {
        super(activity);
        shareUtil = new UMengActivityUtil(mActivity);
        Log.i("STEP", "IExpertDetailActionImpl.IExpertDetailActionImpl: adapter="+adapter);
        // clickOkButtonListener is declared further down, but instance field initializers run
        // before the constructor body, so it is already non-null here.
        popupWindowUtil = new PopupWindowAboutSubjectListChoose(mActivity,"请选择专家话题",clickOkButtonListener,adapter);
    }

    /**
     * Walks the keys in the map's own iteration order and returns the subject for the first key
     * mapped to true, or null if none is. For {0=false, 2=true} it returns subjects.get(2). If
     * several keys are true, the map's order decides which one is returned.
     */
    private ExpertDetailResponse.SubjectsBean getSelectBean() {
        ExpertDetailResponse.SubjectsBean bean = null;
        Set<Integer> keySet = selectMap.keySet();
        Iterator<Integer> iterator = keySet.iterator();
        while(iterator.hasNext()){
            Integer next = iterator.next();
            // The log line also calls subjects.get(next) for every key it visits, so every key
            // must be a valid index into subjects.
            Log.i("TAG", "IExpertDetailActionImpl.getSnapshotNo: next="+next+", isSelected="+selectMap.get(next)+", snapshotNo="+subjects.get(next).getSnapshotNo());
            if(selectMap.get(next)){
                bean= subjects.get(next);
                break;
            }
        }
        return bean;
    }

    @Override
    public boolean clickMenuFocus(MenuItem menu, String expertId, boolean isFocus, OnClickFocusResponseListener listener) {
        boolean result = true;
        if(!LoginInfo.isLogon(mActivity)){
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class),9);
            result=false;
        }else{
            mListener=listener;
            if(timeProtected()){
                request(initMap(expertId,!isFocus),initListener());
            }
        }
        return result;
    }

    @Override
    public boolean clickMenuMessageList() {
        boolean result = true;
        if(!LoginInfo.isLogon(mActivity)){
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class),9);
            result=false;
        }else{
            startActivity(MessageListActivity.class);
        }
        return result;
    }
    @Override
    public boolean clickMenuMore() {
        showToast("敬请期待");
        return true;
    }
    @Override
    public boolean clickButtonApply(View parentView, List<ExpertDetailResponse.SubjectsBean> subjects, Map<Integer,Boolean> selectMap) {
        boolean result = true;
        if(!LoginInfo.isLogon(mActivity)){
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class),9);
            result=false;
        }else{
            if(subjects!=null&&subjects.size()>0) {
                popupWindowUtil.showPopupWindowAlignBottom(parentView);
                this.selectMap=selectMap;
                this.subjects=subjects;
            }else{
                showToast("该专家没有可以下单话题");
            }
        }
        return result;
    }

    @Override
    public boolean clickButtonOk(ExpertDetailResponse.SubjectsBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("step", 2048);
        bundle.putString("snapshotNo", bean.getSnapshotNo());
        bundle.putString("orderCount", bean.getOrderCount());
        bundle.putBoolean("isSeller", false);
        Intent intent = new Intent(mActivity, SubjectOrderActivity.class);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
        return true;
    }

    /**
     * Closes the popup in every branch, after the order page is started or after a toast is shown.
     */
    private View.OnClickListener clickOkButtonListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ExpertDetailResponse.SubjectsBean bean = getSelectBean();
            if(bean!=null){
                clickButtonOk(bean);
            }else{
                // A non-empty list with nothing selected asks the user to pick a topic. A null or
                // empty list reports that the expert has no topics.
                if(subjects!=null&&subjects.size()>0) {
                    Toast.makeText(mActivity, "请先选择话题", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(mActivity, "没有专家话题", Toast.LENGTH_SHORT).show();
                }
            }
            popupWindowUtil.closePopupWindow();
        }
    };

    @Override
    public boolean clickButtonChat(String keyId, String imId, String name, String avatar) {
        boolean result = true;
        if(!LoginInfo.isLogon(mActivity)){
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class),9);
            result=false;
        }else {
            /**
             * 记录聊天记录
             */
            request(initCommMap(keyId),initCommListener());
            Intent intent = new Intent(mActivity, MessageChatActivity.class);
            intent.putExtra("userId",keyId);
            intent.putExtra("imId",imId);
            intent.putExtra("userName",name);
            intent.putExtra("userAvatar",avatar);
            mActivity.startActivity(intent);
        }
        return result;
    }

    private IResponseListener<? extends Serializable> initCommListener() {
        IResponseListenerSimpleImpl<SimpleResponse> simple = new IResponseListenerSimpleImpl<SimpleResponse>() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("TAG", "IExpertDetailActionImpl.onResponse: "+response);
            }

            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                Log.i("TAG", "IExpertDetailActionImpl.onResponseSuccess: ");
            }
        };
        return simple;
    }

    /**
     * The path entry selects the endpoint, and uid carries the expert key passed to
     * clickButtonChat.
     */
    private Map<String, Object> initCommMap(String keyId) {
        Map<String,Object> map = new HashMap<>();
        map.put("path", "/Expert/Comm");
        map.put("uid",keyId);
        return map;
    }

    @Override
    public boolean clickMenuShare(String imageResId, String title, String text, String url) {
        shareUtil.shareShow(imageResId, title, text, url);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        shareUtil.onActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public boolean clickMenuJubao(String keyId) {
        boolean result = true;
        if(!LoginInfo.isLogon(mActivity)){
            mActivity.startActivityForResult(new Intent(mActivity, LoginActivity.class),9);
            result=false;
        }else {
            Bundle bundle = new Bundle();
            bundle.putString("targetId", keyId);
            bundle.putInt("targetType", 2);
            Intent intent = new Intent(mActivity, ReportActivity.class);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        }
        return result;
    }
    @Override
    public Drawable getIsCollectIcon(boolean isFocus) {

        // A followed expert (isFocus true) gets nav_focus_click; anyone else gets nav_focus.
        return mActivity.getResources().getDrawable(isFocus? R.drawable.nav_focus_click:R.drawable.nav_focus);
    }
    /**
     * isFocus is the new state to set, which clickMenuFocus passes already inverted.
     */
    private Map<String, Object> initMap(String keyId,boolean isFocus) {
        Map<String,Object> map = new HashMap<>();
        map.put("path","/Expert/Focus");
        map.put("uid",keyId);//专家主键id
        map.put("focus",isFocus);
        return map;
    }
    /**
     * After the base handling, a success response passes bean.success() to the saved listener if
     * one is set. A failure response adds a not-logged-in toast only when the user is logged out
     * by the time it arrives.
     */
    private IResponseListenerSimpleImpl<SimpleResponse> initListener() {
        ShowErrMsgResponseListener<SimpleResponse> simple = new ShowErrMsgResponseListener<SimpleResponse>(mActivity) {
            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                if(mListener!=null){
                    mListener.onClickFocusResponseListener(bean.success());
                }
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                if(!LoginInfo.isLogon(mActivity)){
                    showToast("您还没有登陆");
                }
            }
        };
        return simple;
    }
}
