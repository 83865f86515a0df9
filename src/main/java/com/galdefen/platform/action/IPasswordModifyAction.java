/*
 * Adds a password-change request, taking mobile, code and password fields, to the code-sending
 * action.
 */
package com.galdefen.platform.action;

import android.widget.EditText;

public interface IPasswordModifyAction extends BaseVerificationCodeSendAction {
    void requestModifyPassword(EditText moblie,EditText code, EditText password);
}
