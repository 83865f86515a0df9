package com.galdefen.platform.action;

import android.widget.Button;
import android.widget.EditText;

/**
 * 用handler更新秒数
 * 也可以采用 runnable
 */
public interface BaseVerificationCodeSendAction {

    /**
     * All values are in milliseconds: a 60000 ms countdown ticked every 1000 ms, with the first
     * tick at once, so about 60 updates.
     */
    int TOTAL_MARGIN = 60 * 1000;// 总共等待的时间
    int TASK_MARGIN = 1000;// 每次上调的间隔时间
    int DELAY_TIME = 0;// 开始延迟的时间

    void initSendCodeState(Button sendcodeButton, Button registerButton);

    /**
     * 点击发送验证码后
     * @param sendcodeButton
     * @param registerButton
     */
    void resetSendCodeState(Button sendcodeButton, Button registerButton);

    /**
     * 正常倒计时中
     * @param sendcodeButton
     * @param registerButton
     */
    void changeSendCodeState(Button sendcodeButton, Button registerButton, long remainingtime);

    void requestSendCode(EditText phoneEditText, Button sendcodeButton, Button registerButton);

}
