/*
 * Submits a report against a target. clickButtonPost turns a position-to-checked map over the
 * cause list into one chosen cause, validates the target, and then posts the target id, type and
 * cause id through request(). On success the listener sets RESULT_OK and finishes the hosting
 * activity. A problem before sending only shows a toast, and the method returns true in every
 * case.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.text.TextUtils;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.platform.bean.DatadictReportCauseListItemBean;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IReportActionImpl extends BaseActionImpl<SimpleResponse> implements
        IReportAction {
    public IReportActionImpl(Activity abstractActivity) {
        super(abstractActivity);
    }

    @Override
    public boolean clickButtonPost(String targetId,
                                   int targetType,
                                   List<DatadictReportCauseListItemBean> reportCauseList,
                                   Map<Integer, Boolean> selectMap) {
        // The cause is looked up before validation runs, so a bad target shows the submit-failed
        // toast even when no cause is checked.
        DatadictReportCauseListItemBean selectReasonBean = getReasonIdByListMap(reportCauseList, selectMap);
        if (checkOk(targetId, targetType)) {
            if (selectReasonBean != null) {
                request(initReportMap(targetId, targetType, selectReasonBean.getCauseIdNumber()), initReportListener());
            } else {
                showToast("请选择举报原因");
            }
        } else {
            showToast("提交失败");
        }
        return true;
    }


    @Override
    public boolean checkOk(String targetId, int targetType) {
        // Accepts a non-empty id and a type from 1 to 6 inclusive; for example type 0 or 7 fails
        // and type 6 passes.
        if (TextUtils.isEmpty(targetId)) {
            return false;
        }
        if (targetType <= 0 || targetType > 6) {
            return false;
        }
        return true;


    }

    /*
        选择item，获得对应的举报原因item
     */

    private DatadictReportCauseListItemBean getReasonIdByListMap(
            List<DatadictReportCauseListItemBean> reportCauseList,
            Map<Integer, Boolean> selectMap
    ) {
        // Keys are positions in reportCauseList and values mark whether that row is checked; the
        // first key whose value is true, in the map's iteration order, decides the result. With
        // {2=false, 0=true}, position 0 is returned; with no true value, null comes back and
        // clickButtonPost asks the user to choose a cause.
        Set<Integer> integers = selectMap.keySet();
        Iterator<Integer> iterator = integers.iterator();
        DatadictReportCauseListItemBean bean = null;
        while (iterator.hasNext()) {
            Integer next = iterator.next();
            if (selectMap.get(next)) {//取得第一个value为真的那个
                bean = reportCauseList.get(next);//根据集合位置，从reportCauseList中，取得相应位置的item
                return bean;
            }

        }
        return bean;
    }

    private IResponseListener<SimpleResponse> initReportListener() {
        // Only the raw-response and success callbacks are overridden, so failures are handled by
        // ShowErrMsgResponseListener as it stands.
        ShowErrMsgResponseListener<SimpleResponse> simple = new ShowErrMsgResponseListener<SimpleResponse>(mActivity) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("TAG", "IReportActionImpl.onResponse: " + response);
            }

            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                Log.i("TAG", "IReportActionImpl.onResponseSuccess: ");
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.setIntent(mActivity.getIntent());
                mActivity.finish();
            }
        };
        return simple;
    }

    private Map<String, Object> initReportMap(String targetId, int targetType, int reportCauseID) {
        // The "path" entry names the endpoint and travels in the same map as the three request
        // fields.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("path", "/Report/Submit");
        map.put("targetID", targetId);
        map.put("targetType", targetType);
        map.put("reportCauseID", reportCauseID);
        return map;
    }


}
