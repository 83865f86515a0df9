/*
 * Adds a password-recovery request, taking mobile, code and password fields, to the code-sending
 * action.
 */
package com.galdefen.platform.action;

import android.widget.EditText;

public interface IPasswordLostAction extends BaseVerificationCodeSendAction {
    void requestFindPassword(EditText mobile, EditText code, EditText password);
}
