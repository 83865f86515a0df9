/*
 * Handles a detail screen's collect, chat, report, share and project-delivery actions. The
 * constructor loads the user's available projects. A successful load rebuilds projectList,
 * selectMap, the adapter and the selection popup together. clickButtonPost records the target user
 * in toUId and opens the popup; the popup's OK listener reads the one selected position from
 * selectMap and sends the delivery request. Actions that need a login start LoginActivity with
 * request code 9, and onActivityResult reloads the projects when that returns logged in.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.library.umeng.galdefen.UMengActivityUtil;
import com.galdefen.platform.R;
import com.galdefen.platform.activity.LoginActivity;
import com.galdefen.platform.activity.ReportActivity;
import com.galdefen.platform.activity.list.MessageListActivity;
import com.galdefen.platform.adapter.ChooseProjectListAdapter;
import com.galdefen.platform.bean.ProjectDeliveryResponse;
import com.galdefen.platform.bean.ProjectListMyAvailableChooseItemBean;
import com.galdefen.platform.bean.ProjectListMyAvailableChooseResponse;
import com.galdefen.platform.info.LoginInfo;
import com.galdefen.platform.util.PopupWindowAboutSubjectListChoose;
import com.galdefen.platform.util.PopupWindowUtil;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IOrganizationDetailActionImpl extends BaseActionImpl<BaseResponse> implements IOrganizationDetailAction {

    /**
     * Replaced on each logged-in collect click; only the latest caller receives the success flag
     * of a collect response.
     */
    private IOrganizationDetailAction.OnClickCollectResponseListener mListener;
    // 分享
    private UMengActivityUtil shareUtil = new UMengActivityUtil(mActivity);
    /**
     * Target user id sent as toUID with a delivery; only clickButtonPost sets it, so OK relies on
     * an earlier post click.
     */
    private String toUId;
    private ChooseProjectListAdapter adapter;
    private PopupWindowUtil popupWindowUtil;
    /**
     * Selection state by list position; every list load resets all positions to false, and at most
     * one entry is ever true.
     */
    private Map<Integer,Boolean> selectMap = new HashMap<>();
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<ProjectListMyAvailableChooseItemBean> projectList = new ArrayList<>();

    public IOrganizationDetailActionImpl(Activity mActivity) {
        super(mActivity);
        // The project list is requested here, again after a login result and when a post finds no
        // projects. adapter and popupWindowUtil stay null until a request succeeds with a non-null bean.
        request(initSubjectMap(), initSubjectListener());
    }

    /**
     * Sends a delivery when a project is selected; otherwise the toast depends on whether any
     * projects exist.
     */
    private View.OnClickListener clickOkButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String projectId = getProjectId();
            if (!TextUtils.isEmpty(projectId)){
                clickButtonOk(projectId);
            }else if (projectList != null && projectList.size() > 0){
                Toast.makeText(mActivity,"请先选择话题",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(mActivity,"没有可投递项目，请先去创建项目",Toast.LENGTH_SHORT).show();
            }

            // Runs on every branch, so the popup closes even when nothing is sent.
            popupWindowUtil.closePopupWindow();
        }
    };

    private void clickButtonOk(String projectId) {
        request(initDeliveryMap(projectId),initDeliveryListener());
    }

    private IResponseListener<ProjectDeliveryResponse> initDeliveryListener() {
        return new IResponseListenerSimpleImpl<ProjectDeliveryResponse>(){
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                Log.i(TAG, "IInvestorDetailActionImpl.onResponse: ");
            }

            @Override
            public void onResponseSuccess(ProjectDeliveryResponse bean) {
                super.onResponseSuccess(bean);
                showToast("项目投递成功");
            }

            @Override
            public void onResponseFail(Serializable bean) {
                super.onResponseFail(bean);
                showToast("提交项目失败");
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast("网络出现错误，提交失败");
            }
        };
    }

    /**
     * toUID comes from the last clickButtonPost call, not from the arguments here.
     */
    private Map<String, Object> initDeliveryMap(String projectId) {
        Map<String,Object> map = new HashMap<>();
        map.put("path", "/Project/Delivery");
        map.put("projectId",projectId);
        map.put("toUID",toUId);
        return map;
    }

    /**
     * Returns the project id at the first position mapped to true, or null when nothing is
     * selected. At most one entry is true, so HashMap key order does not matter. Example:
     * {0:false, 1:true} returns the id of projectList item 1.
     */
    private String getProjectId(){
        String projectId = null;
        Set<Integer> set = selectMap.keySet();
        for (Integer integer : set) {
            if (selectMap.get(integer)){
                projectId = projectList.get(integer).getProjectId();
                break;
            }
        }
        return projectId;
    }

    // 获取项目列表，为了弹出项目选择框
    private IResponseListener<ProjectListMyAvailableChooseResponse> initSubjectListener() {
        return new IResponseListenerSimpleImpl<ProjectListMyAvailableChooseResponse>() {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                com.galdefen.base.util.Log.i("TAG", "IInvestorDetailActionImpl.onResponse: " + result);
            }

            @Override
            public void onResponseSuccess(ProjectListMyAvailableChooseResponse bean) {
                super.onResponseSuccess(bean);
                // The list is cleared before the null check, so a null bean leaves it empty while
                // the earlier adapter and popup stay in place.
                projectList.clear();
                if (bean != null){
                    projectList.addAll(bean.getList());
                    loadSelectMap(projectList);
                    adapter = new ChooseProjectListAdapter(mActivity, projectList, selectMap);
                    adapter.setOnItemClickListener(new ChooseProjectListAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(View v, int position) {
                            // Clicking the selected row clears every selection, and clicking any
                            // other row selects only that row. Example with three projects: click
                            // 1 gives only {1:true}, click 1 again gives all false, and click 2
                            // gives only {2:true}.
                            boolean isSelect = selectMap.get(position);
                            if (isSelect){
                                loadSelectMap(projectList);
                            }else {
                                setSelectMap(position);
                            }
                        }
                    });
                    popupWindowUtil = new PopupWindowAboutSubjectListChoose(mActivity,"请选择您要投递的项目",clickOkButtonListener,adapter);
                }
            }
        };
    }

    /**
     * Resets every position first so single selection holds; an out-of-range position leaves
     * everything unselected.
     */
    private void setSelectMap(int position) {
        loadSelectMap(projectList);
        if (position >= 0 && position < projectList.size()){
            selectMap.put(position,true);
        }
    }

    private void loadSelectMap(List<ProjectListMyAvailableChooseItemBean> list) {
        selectMap.clear();
        for (int i = 0; i < list.size(); i++) {
            selectMap.put(i,false);
        }
    }

    private Map<String, Object> initSubjectMap() {
        Map<String,Object> map = new HashMap<>();
        map.put("path","/Project/List/My/Available/Choose");
        return map;
    }

    @Override
    public boolean clickMenuCollect(MenuItem item, String inOrg, boolean isCollect, IOrganizationDetailAction.OnClickCollectResponseListener listener) {
        // 是否已经登陆，已经登陆返回true , false未登陆
        boolean isLogin = false;
        if (LoginInfo.isLogon(mActivity)){
            mListener = listener;
            // The checked state flips before the request and stays flipped even when
            // timeProtected() holds the request back.
            item.setChecked(!isCollect);
            // 检查短时间内是否有多次点击
            if (timeProtected()){
                // Sends the new state, !isCollect, rather than the current one.
                request(initMap(inOrg,!isCollect), initListener());
            }
            // True for every logged-in call, whether or not a request went out.
            isLogin = true;
        }else {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            // onActivityResult checks for request code 9 to reload projects after a login.
            mActivity.startActivityForResult(intent,9);
        }
        return isLogin;
    }

    private IResponseListenerSimpleImpl<SimpleResponse> initListener() {
        return new ShowErrMsgResponseListener<SimpleResponse>(mActivity){

            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                if (mListener != null){
                    mListener.onClickCollectResponseListener(bean.success());
                }
            }

            @Override
            public void onResponseFail(Serializable bean) {
                super.onResponseFail(bean);
                // The login toast appears only when the failure comes while logged out; other
                // failures are left to the parent listener.
                if (!LoginInfo.isLogon(mActivity)){
                    showToast("您还没有登陆");
                }
            }
        };
    }

    /**
     * b is the desired collect state, sent as the collect field.
     */
    private Map<String,Object> initMap(String inOrg, boolean b) {
        Map<String,Object> map = new HashMap<>();
        map.put("path","/InvestOrg/Collect");
        map.put("orgId",inOrg);
        map.put("collect",b);
        return map;
    }

    @Override
    public boolean clickMenuChat() {
        // 是否登陆了
        boolean isLogin = false;
        if (LoginInfo.isLogon(mActivity)){
            mBaseActivity.startActivity(MessageListActivity.class);
            isLogin = true;
        }else {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivityForResult(intent,9);
        }
        return isLogin;
    }

    /**
     * 点击项目投递后触发的方法
     */
    @Override
    public boolean clickButtonPost(View v, String keyId) {
        boolean isLogin = false;
        if (LoginInfo.isLogon(mActivity)){
            // 点击项目投递后显示投递当前的项目，记录点击触发的发布者ID
            toUId = keyId;
            // Without an adapter holding items, the popup is not shown.
            if (adapter != null && adapter.getItemCount() > 0){
                try {
                    // 显示项目选择弹窗
                    popupWindowUtil.showPopupWindowAlignBottom(v);
                }catch (NullPointerException e){
                    showToast("网络下载失败，可能是无效或非法用户");
                }
                // Only this branch returns true; an empty or missing project list returns false,
                // as a missing login does.
                isLogin = true;
            }else {
                // Reloads the list for the next click; the toast shows at once, before the
                // reload's result arrives.
                request(initSubjectMap(), initSubjectListener());
                showToast("没有可投递项目，请先去创建项目");
            }
        }else {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivityForResult(intent,9);
        }
        return isLogin;
    }

    @Override
    public boolean clickButtonMore() {
        mBaseActivity.showToast("敬请期待");
        return true;
    }

    @Override
    public boolean clickMenuShare(String navIcon, String name, String field, String url) {
        shareUtil.shareShow(navIcon, name, field, url);
        return true;
    }

    @Override
    public boolean clickMenuJubao(String keyId) {
        boolean isLogin = false;
        if (LoginInfo.isLogon(mActivity)){
            Bundle bundle = new Bundle();
            bundle.putString("targetId",keyId);
            // Passes the fixed target type 4 along with the reported id.
            bundle.putInt("targetType", 4);
            Intent intent = new Intent(mActivity,ReportActivity.class);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
            isLogin = true;
        }else {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            mActivity.startActivityForResult(intent,9);
        }
        return isLogin;
    }

    /**
     * 分享返回页面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the share helper first, whatever its request code.
        shareUtil.onActivityForResult(requestCode, resultCode, data);
        if (requestCode == 9 && LoginInfo.isLogon(mActivity)){
            request(initSubjectMap(), initSubjectListener());
        }
    }

    /**
     * 返回当前收藏状态对应的图标
     */
    @Override
    public Drawable getIsCollectIcon(boolean isCollect) {
        // Picks the highlighted collect icon when collected and the plain one otherwise.
        return mActivity.getResources().getDrawable(isCollect ? R.drawable.nav_collect_click : R.drawable.nav_collect);
    }
}
