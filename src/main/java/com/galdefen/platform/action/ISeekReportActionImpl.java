/*
 * Submits a reportage application. The five values are sent as given, with no checks in this
 * class, under one endpoint path. On success a toast confirms the application and the activity
 * finishes. A failure result or an error is passed straight to showToast.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.activity.SeekReportActivity;
import com.galdefen.platform.bean.SeekReportResponse;

import java.io.Serializable;
import java.util.HashMap;

public class ISeekReportActionImpl extends BaseActionImpl<SeekReportResponse>
        implements ISeekReportAction {

    public ISeekReportActionImpl(SeekReportActivity abstractActivity) {
        super(abstractActivity);
    }

    @Override
    public void Reportage(String name, String email, String mobile, String projectID, String desc) {
        // The field names in the map are the names the request sends, so renaming a key changes
        // the request.
        HashMap<String, Object> map = new HashMap<>();
        map.put("path", "/Reportage/Apply");
        map.put("name", name);
        map.put("email", email);
        map.put("mobile", mobile);
        map.put("projectID", projectID);
        map.put("desc", desc);
        request(map, new IResponseListenerSimpleImpl<SimpleResponse>() {
            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                ISeekReportActionImpl.this.showToast("申请成功");
                // The screen closes only on success; after a failure or an error it stays open for
                // another try.
                mActivity.finish();
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                ISeekReportActionImpl.this.showToast(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The Throwable itself is handed to showToast, so the text shown depends on the
                // overload chosen for it.
                ISeekReportActionImpl.this.showToast(e);
            }
        });
    }
}
