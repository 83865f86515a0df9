// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the Alipay SDK is not on Maven Central):
// the app-to-Alipay payment call. There is no Alipay here, so nothing is ever paid: payV2 answers at
// once as if the user had cancelled (resultStatus "6001"), which the app treats as "not paid".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * resultStatus of a payment the user broke off.
     */
    private static final String STATUS_USER_CANCELLED = "6001";

    /**
     * @param activity the screen the Alipay page would open over
     */
    public PayTask(Activity activity) {
    }

    /**
     * Would show the Alipay payment for orderInfo and block until it ends. Returns the result
     * map: resultStatus "6001" (cancelled), an empty result and a memo saying why.
     *
     * @param showPayLoading accepted and ignored (nothing is shown)
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", STATUS_USER_CANCELLED);
        result.put("result", "");
        result.put("memo", "Alipay is not available in this build; the order was not paid");
        return result;
    }
}
