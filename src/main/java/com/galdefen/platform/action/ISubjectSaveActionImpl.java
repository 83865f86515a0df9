/*
 * Validates and submits the form that publishes or updates a subject. checkOk tests the fields in
 * a fixed order, shows a toast for the first test that fails and returns false; it returns true
 * only when every test passes. request then builds the parameter map and sends it through the
 * inherited request with a listener that, on success, sets RESULT_OK and finishes the activity.
 * initMap parses the price again without catching errors, so checkOk has to pass before request is
 * called.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.text.TextUtils;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.R;
import com.galdefen.platform.bean.SubjectSaveResponse;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.util.HashMap;
import java.util.Map;

public class ISubjectSaveActionImpl extends BaseActionImpl<BaseResponse> implements ISubjectSaveAction {
    public ISubjectSaveActionImpl(Activity activity) {
        super(activity);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean checkOk(String title, String price, CharSequence selectDuration, EditPromptText et_desc) {
        // Becomes true only on the last path, so each call ends with either a single toast or
        // true.
        boolean isOk = false;
        if (TextUtils.isEmpty(title)) {
            Log.i("CHECK", "ISubjectSaveActionImpl.checkOk: 话题标题失败");
            showToast(mActivity.getResources().getString(R.string.input_subject_title));
        } else if (TextUtils.isEmpty(price)) {
            Log.i("CHECK", "ISubjectSaveActionImpl.checkOk: 话题价格失败");
            showToast(mActivity.getResources().getString(R.string.input_subject_price));
        } else if (!isPrice(price)) {
            Log.i("CHECK", "ISubjectSaveActionImpl.checkOk: 话题价格失败");
            showToast(mActivity.getResources().getString(R.string.input_subject_price));
        } else if (TextUtils.isEmpty(selectDuration)) {
            Log.i("CHECK", "ISubjectSaveActionImpl.checkOk: 话题时间失败");
            showToast(mActivity.getResources().getString(R.string.input_subject_time));
        } else if (TextUtils.isEmpty(et_desc.getAllText())) {
            Log.i("CHECK", "ISubjectSaveActionImpl.checkOk: 话题内容失败");
            showToast(mActivity.getResources().getString(R.string.input_subject_desc));
        } else {
            try {
                // getText() throws when the content exceeds the length limit
                et_desc.getText();
                isOk = true;
            } catch (Exception e) {
                //noinspection CallToPrintStackTrace
                e.printStackTrace();
                Log.i("CHECK", "ISubjectSaveActionImpl.checkOk: 话题内容字数限制失败");
                // The exception itself is passed to showToast, so the message shown comes from
                // whatever getText threw.
                showToast(e);
            }
        }
        return isOk;
    }

    /**
     * Accepts anything Double.parseDouble accepts, for example "12.5", "1e2" or " 8 " with
     * surrounding spaces; "abc" returns false.
     */
    private boolean isPrice(String price) {
        try {
            Double.parseDouble(price);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    public void request(String subjectId, String snapshotNo, String title, String price, String desc, String selectDuration) {
        request(initMap(subjectId, snapshotNo, title, price, desc, selectDuration), initListener());
    }

    private IResponseListenerSimpleImpl<SubjectSaveResponse> initListener() {
        IResponseListenerSimpleImpl<SubjectSaveResponse> responseListener =
                new ShowErrMsgResponseListener<SubjectSaveResponse>(mActivity) {
                    @Override
                    public void onResponse(String response) {
                        // super.onResponse runs first, so ShowErrMsgResponseListener's own
                        // handling happens before the raw text is logged.
                        super.onResponse(response);
                        Log.i("TAG", "SubjectSaveActivity.onResponse: response=" + response);
                    }

                    @Override
                    public void onResponseSuccess(SubjectSaveResponse bean) {
                        super.onResponseSuccess(bean);
                        Log.i("TAG", "SubjectSaveActivity.onResponseSuccess: 发布成功"
                                + bean.getCode());
                        // The result is set before finish so the activity that started this screen
                        // for a result receives RESULT_OK.
                        ISubjectSaveActionImpl.this.mActivity.setResult(Activity.RESULT_OK);
                        ISubjectSaveActionImpl.this.mActivity.finish();
                    }
                };
        return responseListener;
    }

    private Map<String, Object> initMap(String subjectId, String snapshotNo, String title, String price, String desc, String selectDuration) {
        Map<String, Object> params = new HashMap<>();
        // Both ids are needed for an update; if either is null the map targets /Subject/Publish
        // and neither id is sent.
        if (snapshotNo != null && subjectId != null) {
            params.put("path", "/Subject/Update");
            params.put("snapshotNo", snapshotNo);
            params.put("subjectId", subjectId);
        } else {
            params.put("path", "/Subject/Publish");
        }
        params.put("title", title);
        // checkOk makes sure the price is non-empty and parses as a number.
        params.put("price", Double.parseDouble((price)));
        params.put("duration", getDurationFromSelect(selectDuration));
        params.put("desc", desc);
        return params;
    }

    /**
     * Drops the last two characters and parses the rest, so "45xx" gives 45. Strings shorter than
     * two characters give 0, and a two-character string leaves an empty prefix that
     * Integer.parseInt rejects with NumberFormatException.
     */
    private int getDurationFromSelect(String selectDuration) {
        int duration = 0;
        if (selectDuration.length() >= 2) {
            String substring = selectDuration.substring(0, selectDuration.length() - 2);
            duration = Integer.parseInt(substring);
        }
        return duration;
    }
}
