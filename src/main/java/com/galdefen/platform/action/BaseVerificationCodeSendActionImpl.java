/*
 * Drives the countdown on a send-code button. resetSendCodeState sets the shared static expiry 60
 * s ahead when none is running and starts a Timer. Every second from then on, the Timer posts
 * MSG_COMPUTE_TIMER to handler. The handler computes the time left and calls changeSendCodeState,
 * which repaints the buttons on the UI thread and, once time is up, stops the timer and clears the
 * expiry. initSendCodeState lets a new screen pick up a countdown that is still running.
 * requestSendCode is left to subclasses.
 */
package com.galdefen.platform.action;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.activity.BaseActivity;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseVerificationCodeSendActionImpl<T extends IResponseSuccess> extends BaseActionImpl<T> implements BaseVerificationCodeSendAction {

    public static final int MSG_INIT_TIMER = 0;
    public static final int MSG_START_TIMER = 1;
    public static final int MSG_RESET_TIMER = 8;
    public static final int MSG_COMPUTE_TIMER = 9;
    public static final int MSG_PAUSE_TIMER = 50;
    public static final int MSG_FINISH_TIMER = 100;

    /**
     * Set by initSendCodeState or resetSendCodeState; the handler paints these on every tick, so
     * one of those methods must run before the timer starts.
     */
    Button mSendCodeButton;
    Button mRegisterButton;
    Timer timer;
    TimerTask task;
    /**
     * Static, so the expiry time in epoch milliseconds is shared by every instance and outlives
     * the screen that set it; 0 means no countdown.
     */
    public static long mExpiringtime;

    public BaseVerificationCodeSendActionImpl(BaseActivity activity) {
        super(activity);
    }

    /**
     * A no-argument Handler binds to the Looper of the thread that constructs this object, so the
     * action must be built on a thread with a Looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COMPUTE_TIMER:
                    // Example: with the expiry at t + 60000, a tick 25400 ms later gives 34600,
                    // shown as 34s.
                    long curremainingtime = mExpiringtime - System.currentTimeMillis();
                    changeSendCodeState(mSendCodeButton, mRegisterButton, curremainingtime);
                    break;
                case MSG_INIT_TIMER:
                    break;
                case MSG_START_TIMER:
                    break;
                case MSG_PAUSE_TIMER:
                    break;
                case MSG_RESET_TIMER:
                    break;
                case MSG_FINISH_TIMER:
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void initSendCodeState(Button sendcodeButton, Button registerButton) {
        // Stored so that later timer ticks repaint these same buttons.
        mSendCodeButton = sendcodeButton;
        mRegisterButton = registerButton;
        // Paints from a countdown left by an earlier send and keeps it ticking; if it expired or was never set,
        // the value is <= 0 and the buttons return to the send state.
        long initremainingtime = mExpiringtime - System.currentTimeMillis();
        Log.d(TAG, "handleMessage: 剩余时间"+initremainingtime+"ms");
        changeSendCodeState(mSendCodeButton,mRegisterButton,initremainingtime);
        if (initremainingtime > 0) {
            startTimer();
        }
    }

    @Override
    public void resetSendCodeState(Button sendcodeButton, Button registerButton) {
        mSendCodeButton = sendcodeButton;
        mRegisterButton = registerButton;
        // Only an expired or unset countdown is restarted; pressing again while one runs keeps the
        // old expiry and just restarts the timer.
        if(mExpiringtime - System.currentTimeMillis() <=0){
            mExpiringtime = System.currentTimeMillis()+TOTAL_MARGIN;
        }
        startTimer();
    }

    @Override
    public void changeSendCodeState(final Button sendcodeButton, final Button registerButton,final long remainingtime) {
        if (sendcodeButton != null) {
            Log.d(TAG, "changeSendCodeState: remainingtime"+remainingtime);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Integer division truncates, so 999 ms left shows 0s; the next tick, at 0 or
                    // less, ends the countdown.
                    if (remainingtime <= TOTAL_MARGIN && remainingtime > 0) {
                        String second = remainingtime/1000+"s";
                        String sendtext = remainingtime/1000+"s后重新发送";
                        sendcodeButton.setText(sendtext);
                        registerButton.setEnabled(true);
                        sendcodeButton.setEnabled(false);
                    } else if (remainingtime <= 0) {
                        sendcodeButton.setText("发送验证码");
                        registerButton.setEnabled(true);
                        sendcodeButton.setEnabled(true);
                        stopTimer();
                        mExpiringtime = 0;
                    }else{
                        sendcodeButton.setText("发送验证码");
                        registerButton.setEnabled(true);
                        sendcodeButton.setEnabled(true);
                        stopTimer();
                        mExpiringtime = 0;
                    }

                }
            });
        }
    }

    /**
     * Works when nothing is scheduled; both fields end up null.
     */
    void stopTimer() {
        try {
            if (timer != null) {
                timer.cancel();
            }
            timer = null;
            if (task != null) {
                task.cancel();
            }
            task = null;
        } catch (Exception e) {
            Log.e(TAG, e);
            e.printStackTrace();
        }
    }

    void startTimer() {
        // Cancelling first keeps at most one Timer per instance, so repeated sends do not stack
        // ticks.
        stopTimer();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = MSG_COMPUTE_TIMER;
                handler.sendMessage(message);
            }
        };
        // With delay 0 and period 1000 ms, the first tick fires at once and then one fires each
        // second on the Timer thread, which only posts a message.
        timer.schedule(task, DELAY_TIME, TASK_MARGIN);
    }

}
