package com.galdefen.platform.action;

import android.widget.EditText;

import com.galdefen.base.util.assign.IAssign;

/**
 * Withdrawal request. The amount comes from the EditText and is checked against the given balance
 * before anything is sent.
 */
public interface IGetMoneyAction extends IAssign {
    /**
     * 提现申请
     * @param payMethod
     * @param editText
     *@param money
     * @param profit
     * @param freeze
     * @param password
     */
    void rquestGetMoney(int payMethod, EditText editText, double money, double profit, double freeze, String password);

}
