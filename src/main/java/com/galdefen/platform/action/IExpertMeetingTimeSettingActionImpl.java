/*
 * Checks and submits an expert's free-text meeting time. requestMeetingTimeSetting does no
 * checking of its own, so the screen calls checkMeetingTimeEdit first and sends only when it
 * returns true. The text is posted as meetingTimeDesc to /Expert/MeetingTime/Set. On success the
 * activity returns RESULT_OK and finishes.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IExpertMeetingTimeSettingActionImpl extends BaseActionImpl<BaseResponse> implements IExpertMeetingTimeSettingAction {

    public IExpertMeetingTimeSettingActionImpl(Activity activity) {
        super(activity);
    }

    @Override
    public void requestMeetingTimeSetting(Editable editable) {
        // editable must be non-null. Its text is sent unchanged, without trimming.
        request(initMeetingTimeMap(editable.toString()), initMeetingTimeListenr());
    }
    @Override
    public boolean checkMeetingTimeEdit(CharSequence text) {
        boolean result = true;
        // Only null or zero-length text fails, so a string of spaces passes and is sent.
        if(TextUtils.isEmpty(text)){
            showToast(mActivity.getResources().getString(R.string.input_appointment_time));
            result=false;
        }
        return result;
    }

    private IResponseListener<? extends Serializable> initMeetingTimeListenr() {
        ShowErrMsgResponseListener<SimpleResponse> simple = new ShowErrMsgResponseListener<SimpleResponse>(mActivity) {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                Log.i("TAG", "IExpertMeetingTimeSettingActionImpl.onResponse: "+response);
            }

            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);
                // The result is set before finish so the calling screen's onActivityResult sees
                // the success.
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
        };
        return simple;
    }

    private Map<String, Object> initMeetingTimeMap(String s) {
        Map<String,Object> map = new HashMap<>();
        map.put("path", "/Expert/MeetingTime/Set");
        map.put("meetingTimeDesc",s);
        return map;
    }
}
