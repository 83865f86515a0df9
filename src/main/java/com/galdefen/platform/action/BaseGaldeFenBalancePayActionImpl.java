/*
 * Pays a single order from the account balance. payBalance reads the saved password from
 * SharedPreferencesUtil and hands it to requestPayBalance, which encrypts it and posts it with
 * orderId to /Subject/Order/Pay/Balance. A successful response goes to paySuccess, which shows a
 * toast; subclasses can override paySuccess to act after payment.
 */
package com.galdefen.platform.action;

import android.app.Activity;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.util.EncryptUtil;
import com.galdefen.platform.bean.SubjectOrderPayBalanceResponse;
import com.galdefen.platform.util.SharedPreferencesUtil;
import com.galdefen.platform.util.ShowErrMsgResponseListener;

import java.util.HashMap;
import java.util.Map;

public class BaseGaldeFenBalancePayActionImpl<T extends IResponseSuccess> extends BaseActionImpl<T> implements BaseGaldeFenBalancePayAction {

    public BaseGaldeFenBalancePayActionImpl(Activity activity) {
        super(activity);
    }

    @Override
    public void payBalance(String orderId) {
        String encryptpassword = new SharedPreferencesUtil(mActivity).getEncryptpassword();
        requestPayBalance(orderId,encryptpassword);
    }

    // Pay balance request
    @Override
    public void requestPayBalance(String orderId,String password) {
        // Create request params
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("path", "/Subject/Order/Pay/Balance");
        map.put("orderId", orderId);
        // Encryption happens here rather than in the caller, so any value passed to
        // requestPayBalance, including the stored one from payBalance, goes through
        // EncryptUtil.encrypt before sending.
        map.put("password", EncryptUtil.encrypt(password));

        request(map, new ShowErrMsgResponseListener<SubjectOrderPayBalanceResponse>(mActivity) {
            @Override
            public void onResponseSuccess(SubjectOrderPayBalanceResponse bean) {
                // The super call lets ShowErrMsgResponseListener do its own success handling
                // before paySuccess runs.
                super.onResponseSuccess(bean);
                paySuccess(bean);
            }
        });
    }
    // 支付完成での処理
    public void paySuccess(SubjectOrderPayBalanceResponse bean){
        showToast(bean);
    }
}
