/*
 * Pays a batch order from the account balance. payBalance encrypts the raw password and hands it
 * to requestPayBalance, which sends batchOrderID, orderID and the encrypted password to
 * /Entsvc/Order/Pay/Balance/Batch. A success shows a toast, sets RESULT_OK and closes the
 * activity; a failure shows the failure result as a toast.
 */
package com.galdefen.platform.action;

import android.app.Activity;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.EncryptUtil;
import com.galdefen.platform.bean.EntsvcOrderPayBalanceResponse;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BaseGaldeFenBalancePayBatchActionImpl<T extends IResponseSuccess> extends BaseActionImpl<T> {

    public BaseGaldeFenBalancePayBatchActionImpl(Activity activity) {
        super(activity);
    }

    public void payBalance(String batchOrderID,String orderId,String password) {
        String encryptpassword = EncryptUtil.encrypt(password);
        requestPayBalance(batchOrderID,orderId,encryptpassword);
    }

    // Pay balance request
    public void requestPayBalance(String batchOrderID,String orderId,String encryptpassword) {
        // Create request params
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("path", "/Entsvc/Order/Pay/Balance/Batch");
        map.put("batchOrderID", batchOrderID);
        // The key is spelled orderID here, not orderId as in the single-order request.
        map.put("orderID", orderId);
        // requestPayBalance sends the password unchanged, so it expects an encrypted value;
        // calling it directly with a raw password skips encryption.
        map.put("password", encryptpassword);

        request(map, new IResponseListenerSimpleImpl<EntsvcOrderPayBalanceResponse>() {
            @Override
            public void onResponseSuccess(EntsvcOrderPayBalanceResponse bean) {
                super.onResponseSuccess(bean);
                paySuccess(bean);
            }

            @Override
            public void onResponseFail(Serializable result) {
                super.onResponseFail(result);
                showToast(result);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    // 支付完成での処理
    public void paySuccess(EntsvcOrderPayBalanceResponse bean){
        showToast(bean);
        // Setting RESULT_OK before finish() lets the activity that started this one see, in
        // onActivityResult, that the payment went through.
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }
}
