/*
 * Sends user feedback text. submit rejects empty content with a toast carrying the validator's
 * message and returns before any request is made. Otherwise it posts the text; on success it shows
 * a confirmation toast and finishes the activity, and on failure it shows the failure result as
 * text.
 */
package com.galdefen.platform.action;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.platform.activity.ReportProblemActivity;
import com.galdefen.platform.bean.ReportProblemResponse;
import com.galdefen.platform.util.ValidateUtil;

import java.io.Serializable;
import java.util.HashMap;

public class IReportProblemActionImpl extends BaseActionImpl<ReportProblemResponse>
        implements IReportProblemAction {
    public IReportProblemActionImpl(ReportProblemActivity abstractActivity) {
        super(abstractActivity);
    }

    @Override
    public void submit(String feedbackContent) {
        try {
            // validateEmpty signals a problem by throwing, and the exception message becomes the
            // toast text, so the label passed here shapes what the user reads.
            ValidateUtil.validateEmpty(feedbackContent, "反馈的内容");
        } catch (Exception e) {
            if (e != null) {
                showToast(e.getMessage());
            }
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("path", "/Feedback/Submit");
        map.put("feedbackContent", feedbackContent);
        request(map, new IResponseListenerSimpleImpl<SimpleResponse>() {
            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                IReportProblemActionImpl.this.showToast("问题反馈成功");
                // The activity closes only after a successful response; on failure it stays open
                // so the text can be resent.
                mActivity.finish();
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                IReportProblemActionImpl.this.showToast(result.toString());
            }
        });
    }
}
