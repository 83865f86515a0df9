/*
 * Adds registration and the post-signup finish step to the inherited verification-code sending
 * actions.
 */
package com.galdefen.platform.action;

import android.widget.EditText;

public interface IRegisterAction extends BaseVerificationCodeSendAction {
    public void requestRegister(EditText mobileEditText, EditText codeEditText, EditText mPasswordEditText);
    public void autoLogin();
}
