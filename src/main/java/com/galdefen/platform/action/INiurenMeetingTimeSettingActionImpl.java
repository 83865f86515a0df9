/*
 * Validates and submits a niuren's meeting time description. The two methods are independent:
 * requestMeetingTimeSetting does no check of its own, so a caller validates with
 * checkMeetingTimeEdit first. A success response sets RESULT_OK and finishes the hosting activity.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class INiurenMeetingTimeSettingActionImpl extends BaseActionImpl<BaseResponse> implements INiurenMeetingTimeSettingAction {
    public INiurenMeetingTimeSettingActionImpl(Activity activity) {
        super(activity);
    }

    @Override
    public void requestMeetingTimeSetting(Editable editable) {
        // The text is sent exactly as typed; no trimming or emptiness check happens here.
        request(initMeetingTimeMap(editable.toString()), initMeetingTimeListenr());
    }

    @Override
    public boolean checkMeetingTimeEdit(CharSequence trim) {
        boolean success = true;

        // TextUtils.isEmpty is true only for null or zero-length input, so a string of spaces
        // passes unless the caller trimmed it first.
        if (TextUtils.isEmpty(trim)) {
            showToast(mActivity.getResources().getString(R.string.input_appointment_time));
            success = false;
        }

        return success;
    }


    private IResponseListener<? extends Serializable> initMeetingTimeListenr() {
        IResponseListenerSimpleImpl<SimpleResponse> simpleImpl = new ShowErrMsgResponseListener<SimpleResponse>(mActivity) {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                Log.i("TAG", "INiurenMeetingTimeSettingActionImpl.onResponse: " + result);
            }

            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                // Only the success path closes the screen, returning RESULT_OK to the caller; the
                // onResponse override above only adds logging.
                super.onResponseSuccess(bean);

                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
        };

        return simpleImpl;
    }


    private Map<String, Object> initMeetingTimeMap(String object) {
        Map<String, Object> map = new HashMap<>();
        // path selects the endpoint and meetingTimeDesc carries the raw text.
        map.put("path", "/Niuren/MeetingTime/Set");
        map.put("meetingTimeDesc", object);
        return map;
    }
}
