/*
 * Declares the steps an index screen uses to check login, real-name status and applications, and
 * to route activity results. The request codes derive from 9: the real-name code is 9 + 1015 =
 * 1024, and the investor, niuren and expert apply codes are each 1024 - 1 = 1023, so all three
 * share one value.
 */
package com.galdefen.platform.action;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.widget.LinearLayout;

public interface IndexAction {

    /** 请求code:登录页面 */
    int REQUEST_CODE_LOG_IN = 9;
    /** 请求code:实名认证 */
    int REQUEST_CODE_REAL_NAME = REQUEST_CODE_LOG_IN + 1015;
    /** 申请处理结果的request code: 投资人*/
    int INVESTOR_APPLY_REQUEST = REQUEST_CODE_REAL_NAME - 1;
    /** 申请处理结果的request code: 牛人*/
    int NIUREN_APPLY_REQUEST = REQUEST_CODE_REAL_NAME - 1;
    /** 申请处理结果的request code: 专家*/
    int EXPERT_APPLY_REQUEST = REQUEST_CODE_REAL_NAME - 1;

    void startApplyActivity();

    boolean checkApply();

    PopupMenu initPopupMenu(LinearLayout titleLayout, int menuRes);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void startLoginActivity();

    boolean checkLogin();

    void startRealNameActivity();

    boolean checkRealName();
}
