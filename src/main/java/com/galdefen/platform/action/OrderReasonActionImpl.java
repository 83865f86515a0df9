/*
 * Shared base for order actions that send an order number together with a reason. Subclasses pass
 * only a path string. request checks the reason, puts the path, orderId and reason into one map,
 * and hands it with a listener to the inherited request. Only the success branch closes the
 * screen.
 */
package com.galdefen.platform.action;

import android.app.Activity;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.platform.util.ShowErrMsgResponseListener;
import com.galdefen.platform.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单理由类请求(取消/拒绝/退款/同意退款/拒绝退款/投诉)的共同实现:
 * 向 path 发送 {orderId, reason}, 成功后以 RESULT_OK 关闭界面, 订单详情页据此重新加载订单.
 * 子类只给出各自的 path.
 */
abstract class OrderReasonActionImpl extends BaseActionImpl<SimpleResponse> implements OrderReasonActionBase {

    /**
     * 空理由时的提示
     */
    private static final String MSG_EMPTY_REASON = "请输入理由";

    /**
     * Fixed per subclass at construction and sent unchanged as the "path" entry of every request.
     */
    private String path;

    /**
     * 可在界面的构造函数里创建(onCreate 之前): 这里只保存 activity 和 path.
     */
    OrderReasonActionImpl(Activity activity, String path) {
        super(activity);
        this.path = path;
    }

    @Override
    public void request(String orderNo, String reason) {
        // 理由必填, 为空(或只有空白)时只提示, 不发请求
        if (StringUtil.isEmpty(reason)) {
            showToast(MSG_EMPTY_REASON);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The path travels in the same map as the body fields orderId and reason.
        map.put("path", path);
        map.put("orderId", orderNo);
        map.put("reason", reason);
        // 成功和失败都提示服务器返回的 msg; 失败时界面保持打开
        request(map, new ShowErrMsgResponseListener<SimpleResponse>(mActivity) {
            @Override
            public void onResponseSuccess(SimpleResponse bean) {
                // The base success handling runs before the activity closes.
                super.onResponseSuccess(bean);
                // setResult must come before finish for the result to reach the calling activity.
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
        });
    }
}
