/*
 * Fetches the current user's role from the /User/Role/Get path and hands the parsed
 * UserRoleGetResponse to a callback the caller supplies. check stores the callback, builds a
 * parameter map that holds only that path, and sends it through NetUtil on the Volley queue from
 * BaseActionImpl. The listener passes a successful bean on to the stored callback and only logs
 * the raw response, failures and errors.
 */
package com.galdefen.platform.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.net.NetUtil;
import com.galdefen.base.util.Log;
import com.galdefen.platform.bean.UserRoleGetResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * description 角色校验
 */

public class CheckRole {

    public interface CheckResult {
        void result(UserRoleGetResponse bean);
    }

    /**
     * Only the latest callback is kept: if check runs again before the first reply arrives, both
     * replies go to the newer callback.
     */
    private CheckResult result;
    private Context context;

    public CheckRole(Context context) {
        this.context = context;
    }

    /**
     * 角色校验
     * @param result 结果回调
     */
    public void check(CheckResult result) {
        this.result = result;
        // All checks share the application-wide Volley queue of BaseActionImpl.
        RequestQueue requestQueue = BaseActionImpl.getRequestQueue(context);
        //初始化角色请求参数表
        Map initSerRecommendMap = initRoleMap();
        //执行请求数据
        NetUtil.request(context, requestQueue, initSerRecommendMap, initRoleListener());
    }

    /**
     * 初始化角色请求参数表
     */
    private Map<String, Object> initRoleMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/User/Role/Get");
        return map;
    }

    /**
     * 初始化网络监听
     */
    private IResponseListenerSimpleImpl<UserRoleGetResponse> initRoleListener() {
        IResponseListenerSimpleImpl<UserRoleGetResponse> listener =
                new IResponseListenerSimpleImpl<UserRoleGetResponse>() {

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        Log.i("TAG", "CheckRole.onResponse: 返回结果response=" + response);
                    }

                    @Override
                    public void onResponseSuccess(UserRoleGetResponse bean) {
                        super.onResponseSuccess(bean);
                        // The fail and error paths below only log, so the callback runs on success
                        // alone, and a caller waiting on it hears nothing otherwise.
                        CheckRole.this.result.result(bean);
                    }

                    @Override
                    public void onResponseFail(Serializable result) {
                        super.onResponseFail(result);
                        Log.i("Error", "CheckRole.onResponseFail: " + result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.i("Error", "CheckRole.onError: " + e);
                    }
                };
        return listener;
    }
}
