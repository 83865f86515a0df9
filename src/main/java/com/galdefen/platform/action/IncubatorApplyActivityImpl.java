/*
 * Sends an incubator application as one request and, when the response succeeds, sets RESULT_OK
 * and finishes the activity so the screen that started it for a result receives the success.
 */
package com.galdefen.platform.action;

import android.app.Activity;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.platform.bean.IncubatorApplyResponse;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.util.HashMap;
import java.util.Map;

public class IncubatorApplyActivityImpl extends BaseActionImpl<IncubatorApplyResponse> implements IncubatorApplyAction{
    public IncubatorApplyActivityImpl(Activity activity) {
        super(activity);
    }

    @Override
    public void IncubatorApply(String incubatorId,String branchId, String projectId, int demandCount, String applyReason) {
        // The path entry selects the /Incubator/Apply endpoint; the other five arguments go in
        // unchanged under their own names, with demandCount kept as an int.
        Map<String,Object> map=new HashMap<>();
        map.put("path", "/Incubator/Apply");
        map.put("incubatorId",incubatorId);
        map.put("branchId",branchId);
        map.put("projectId", projectId);
        map.put("demandCount", demandCount);
        map.put("applyReason", applyReason);
        request(map,new ShowErrMsgResponseListener<IncubatorApplyResponse>(mActivity){
            @Override
            public void onResponseSuccess(IncubatorApplyResponse bean) {
                // super.onResponseSuccess runs before the result is set and the screen is closed.
                super.onResponseSuccess(bean);
                //显示成功结果
                IncubatorApplyActivityImpl.this.mActivity.setResult(Activity.RESULT_OK);
                IncubatorApplyActivityImpl.this.mActivity.setIntent(IncubatorApplyActivityImpl.this.mActivity.getIntent());
                IncubatorApplyActivityImpl.this.mActivity.finish();

            }
        });
    }
}
