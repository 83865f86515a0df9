/*
 * Sends one application request for a project and shows a toast with the outcome; the activity
 * closes only on success.
 */
package com.galdefen.platform.action;

import android.app.Activity;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.bean.MadAngelSwriteApplyResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IMadAngelSwriteApplyActionImpl extends BaseActionImpl<MadAngelSwriteApplyResponse> implements IMadAngelSwriteApplyAction {

    public IMadAngelSwriteApplyActionImpl(Activity aty) {
        super(aty);
    }

    @Override
    public void entry(String projectId, int confPlan, String reason) {
        Map<String, Object> map = new HashMap();
        map.put("path", "/Financing/CrazyAngel/Apply");
        // projectId and reason are sent as given, and no validation happens here.
        map.put("projectId", projectId);
        // confPlan is sent under the key planCapital.
        map.put("planCapital", confPlan);
        map.put("reason", reason);
        request(map, new IResponseListenerSimpleImpl<MadAngelSwriteApplyResponse>() {
            @Override
            public void onResponseSuccess(MadAngelSwriteApplyResponse bean) {
                super.onResponseSuccess(bean);
                showToast("申请成功");
                mActivity.finish();
            }

            // A server failure and a transport error both show a toast and leave the activity
            // open.
            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                showToast(result);
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                showToast(ex.toString());
            }
        });
    }
}
