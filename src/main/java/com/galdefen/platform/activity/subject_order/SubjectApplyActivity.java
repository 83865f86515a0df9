/*
 * Handles payment for a subject order on top of ApplyActivity. It supplies the request that loads
 * the pay-method data for orderID. The Alipay choice builds a one-off action pointed at the Alipay
 * params path and starts it with preparePay; the WeChat choice only shows a toast.
 */
package com.galdefen.platform.activity.subject_order;

import com.galdefen.platform.action.BaseSingleAlipayActionImpl;
import com.galdefen.platform.activity.ApplyActivity;
import com.galdefen.platform.bean.ExpertSubjectOrderPayChooseMethodResponse;
import com.galdefen.platform.bean.SubjectOrderPayAlipayParamsResponse;

import java.util.HashMap;
import java.util.Map;

public class SubjectApplyActivity extends ApplyActivity<ExpertSubjectOrderPayChooseMethodResponse> {

    @Override
    public Map<String, Object> getMainParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("path", "/Subject/Order/Pay/ChooseMethod");
        // orderID is inherited from ApplyActivity.
        params.put("orderId", orderID);
        return params;
    }

    @Override
    protected void wechatpay(String orderID) {
        showToast("微信支付正在开发中");
    }

    @Override
    protected void alipay(String orderID) {
        //支付请求
        new BaseSingleAlipayActionImpl<ExpertSubjectOrderPayChooseMethodResponse, SubjectOrderPayAlipayParamsResponse>(SubjectApplyActivity.this) {

            @Override
            protected String getParamsPath() {
                return "/Subject/Order/Pay/Alipay/Params";
            }
        }.preparePay(orderID);
    }

    @Override
    public void onBackPressed() {
        // Backing out reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
