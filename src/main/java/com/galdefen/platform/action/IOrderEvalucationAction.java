/*
 * Submits an evaluation for a subject order: request reads the text from the edit field and posts
 * it to /Subject/Order/Evaluate together with the order id and the rating. Any exception raised
 * while building or sending the request is shown as a toast instead of propagating. On success the
 * activity returns RESULT_OK to its caller and finishes.
 */
package com.galdefen.platform.action;

import android.app.Activity;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListener;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.library.widget.EditPromptText;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IOrderEvalucationAction extends BaseActionImpl<SimpleResponse> implements IOrderEvaluationAction {
    public IOrderEvalucationAction(Activity activity) {
        super(activity);
    }

    /**
     * 发送评价请求
     * @param mOrderId
     * @param editText
     * @param level
     */
    @Override
    public void request(String mOrderId, EditPromptText editText, int level) {
        // The catch covers a null editText or getText() result, as well as any exception thrown
        // synchronously by the inherited request call.
        try {
            request(initEvaluationMap(mOrderId, editText.getText().toString(), level), initEvaluationListener());
        } catch (Exception e) {
            showToast(e);
        }
    }

    /**
     * 初始化评价参数
     * @param orderId
     * @param content
     * @param score
     * @return
     */
    private Map<String, Object> initEvaluationMap(String orderId, String content, int score) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", "/Subject/Order/Evaluate");
        map.put("orderId", orderId);
        map.put("content", content);
        // score is stored under level unchanged; no range check happens here, so any int is sent.
        map.put("level", score);
        return map;
    }

    /**
     * 初始化评价回调接口
     * @return
     */
    private IResponseListener<? extends Serializable> initEvaluationListener() {
        IResponseListenerSimpleImpl<SimpleResponse> simpleImpl = new ShowErrMsgResponseListener<SimpleResponse>(mActivity) {
            @Override
            public void onResponse(String result) {
                super.onResponse(result);
                Log.i("TAG", "IOrderEvalucationAction.onResponse: " + result);
            }

            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                super.onResponseSuccess(bean);

                // The activity's intent is set to its own current intent, and the result is
                // returned without a data intent.
                mActivity.setIntent(mActivity.getIntent());
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
        };

        return simpleImpl;
    }
}
