/*
 * Checks and submits a withdrawal request. The password is checked first, then the amount typed in
 * the EditText through validatePrice. Any exception thrown by these checks or while building the
 * request is caught and its message shown as a toast, so no request is sent. A valid request posts
 * payMethod, the amount text and the encrypted password to /User/Withdraw/Apply. Success shows the
 * server's message and finishes the activity with RESULT_OK.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.widget.EditText;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.SimpleResponse;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.EncryptUtil;
import com.galdefen.platform.activity.GetMoneyActivity;
import com.galdefen.platform.bean.GetMoneyResponse;
import com.galdefen.platform.util.ValidateUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class IGetMoneyActionImpl extends BaseActionImpl<GetMoneyResponse> implements IGetMoneyAction {
    public IGetMoneyActionImpl(GetMoneyActivity activity) {
        super(activity);
    }

    @Override
    public void rquestGetMoney(int payMethod, EditText editText, double money, double profit, double freeze, String password) {
        try {
            ValidateUtil.validatePassword(password);
            validatePrice(payMethod, editText, money, profit, freeze);
            Map<String, Object> map = new HashMap<>();
            map.put("path", "/User/Withdraw/Apply");
            map.put("payMethod", payMethod);
            // Sends the amount text exactly as typed rather than the parsed double, so "1.50" goes
            // out as "1.50".
            map.put("money", editText.getText().toString());
            map.put("password", EncryptUtil.encrypt(password));
            request(map, new IResponseListenerSimpleImpl<SimpleResponse>() {
                @Override
                public void onResponseSuccess(SimpleResponse bean) {
                    super.onResponseSuccess(bean);
                    showToast(bean.getMsg());
                    mActivity.setResult(Activity.RESULT_OK, null);
                    mActivity.finish();
                }

                @Override
                public void onResponseFail(Serializable result) {
                    super.onResponseFail(result);
                    // Every failure response gets the same fixed message, which asks the user to
                    // bind a payment account in the personal centre, whatever the server's reason.
                    showToast("您暂未绑定支付宝账号，请至“个人中心”绑定后提交体现申请");
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);

                }
            });
        } catch (Exception e) {
            // The toast shows the exception's message, which for the amount checks is the text
            // given to validateEmpty, validatePrice or the thrown Exception.
            e.printStackTrace();
            showToast(e.getMessage());
        }

    }

    /**
     * Checks run in order: empty, format, not above balance, at least the minimum. With a balance of
     * 50, "60" fails the balance check, "0.99" fails the minimum check because 0.99 < 1, and "1"
     * passes.
     */
    private void validatePrice(int payMethod, EditText editText, double money, double profit, double freeze) throws Exception {
        ValidateUtil.validateEmpty(editText.getText().toString(), "金额");
        ValidateUtil.validatePrice(editText.getText().toString(), "请输入正确的金额");
        if (Double.parseDouble(editText.getText().toString()) > money)
            throw new Exception("提现金额不能大于余额"); //暂不处理冻结金额
        if (Double.parseDouble(editText.getText().toString()) < 1)
            throw new Exception("最低提现金额1元");
    }
}
