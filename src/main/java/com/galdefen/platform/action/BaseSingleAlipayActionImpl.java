/*
 * Runs a single-order Alipay payment in stages. preparePay asks the server at the subclass's
 * getParamsPath() for an order's payment parameters, and the parsed response of type P goes to
 * pay. pay checks that an app handles the alipays scheme, and payV2 runs PayTask on a new thread.
 * The SDK result map comes back as message 1 to the handler from getHandler. That handler shows
 * success, sets RESULT_OK and closes the activity, or shows a failure toast. mHandler is the state
 * shared between the payment thread and that handler.
 */
package com.galdefen.platform.action;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.galdefen.base.action.BaseActionImpl;
import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.library.alipay.galdefen.AlipayH5Activity;
import com.galdefen.platform.bean.AlipayParamsResponse;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseSingleAlipayActionImpl<T extends IResponseSuccess, P extends AlipayParamsResponse> extends BaseActionImpl<T> implements BaseSingleAlipayAction<P> {
    /**
     * Set anew by each payV2 call; the payment thread reads this field when it posts its result.
     */
    private Handler mHandler;

    public BaseSingleAlipayActionImpl(Activity activity) {
        super(activity);
    }

    /**
     * Server path of the parameter request; each concrete subclass chooses the endpoint.
     */
    protected abstract String getParamsPath();

    @Override
    public void pay(P bean) {
        Log.d(TAG, "pay: 44444444444444444444444");
        if (checkAliPayInstalled(mActivity.getApplicationContext())) {
            Log.d(TAG, "pay: 转到本地支付");
            payV2(bean);
        } else {
            Log.d(TAG, "pay: 未检测到客户端");
            showToast("请先安装支付宝客户端");
        }
    }

    @Override
    public boolean checkAliPayInstalled(Context context) {
        // resolveActivity returns null when no installed activity handles this alipays URI, so
        // without the Alipay client the check is false and pay only shows a toast.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @Override
    public void preparePay(String orderId) {
        Log.d(TAG, "preparePay: orderId" + orderId);
        requestParams(orderId);
    }

    /**
     * Overridable so subclasses can add request fields; the "path" entry selects the endpoint and
     * orderId names the order.
     */
    protected Map<String, Object> getRequestParamsMap(String orderId) {
        Log.d(TAG, "requestParams:orderId22222222222222 " + orderId);
        Map<String, Object> map = new HashMap<String, Object>();
        map.clear();
        map.put("path", getParamsPath());
        map.put("orderId", orderId);
        return map;
    }

    public Class<P> getPClass() {
        // Passes index 1, the position of P in the type parameters <T, P>, so a subclass must
        // declare P as a concrete type for the response to be parsed into it.
        return (Class<P>) getSuperClassGenricType(this.getClass(), 1);
    }

    @Override
    public void requestParams(String orderId) {
        Log.d(TAG, "requestParams:orderId22222222222222 " + orderId);
        request(getRequestParamsMap(orderId), new IResponseListenerSimpleImpl<P>() {
            @Override
            public void onResponse(String response) {
                Log.d(TAG, "onResponseSuccess5555555555555555555555555: ");
                super.onResponse(response);
            }

            @Override
            public Class<P> getTClass() {
                return getPClass();
            }

            @Override
            public void onResponseSuccess(P bean) {
                super.onResponseSuccess(bean);
                Log.d(TAG, "onResponseSuccess333333333333333: ");
                // A successful parameter response goes straight on to the install check and the
                // payment.
                BaseSingleAlipayActionImpl.this.pay(bean);
            }
        });
    }

    @Override
    public String getOrderInfo(P bean) {
        return bean.getPayParams();/// 订单信息
    }

    @Override
    public Map<String, String> getResultMap(String orderInfo) {
        // PayTask.payV2 waits for the user to finish or leave the Alipay flow, which is why payV2
        // calls it off the calling thread; true asks the SDK to show its loading view.
        Map<String, String> result = new PayTask(mActivity).payV2(orderInfo, true);
        Log.d(TAG, "getResultMap: " + result);
        return result;
    }

    @Override
    public void payV2(final P bean) {
        Log.d(TAG, "payV2: " + bean);
        /**
         * 必须异步调用
         */
        mHandler = getHandler();

        // Both branches send what = 1, so the handler's case 1 runs either way; on an exception
        // the message carries an empty map instead of the SDK result.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    Map<String, String> result = getResultMap(getOrderInfo(bean));
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    Log.e(TAG, e);
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = new HashMap<String, String>();
                    mHandler.sendMessage(msg);
                }
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void payH5(P bean) {
        // Starts AlipayH5Activity with only the constant "url" extra.
        final Intent intent = new Intent(mActivity,AlipayH5Activity.class);
        final Bundle extras = new Bundle();
        String url = "alipay.trade.app.pay";
        extras.putString("url", url);
        intent.putExtras(extras);
        mActivity.startActivity(intent);
    }

    Handler getHandler() {
        // new Handler(callback) binds to the Looper of the thread calling getHandler, which is the
        // thread that called payV2. Results are handled on that thread, so payV2 must be called on
        // a thread with a Looper, normally the UI thread.
        return new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:{
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        Log.d(TAG, "handleMessage: " + msg.obj);
                        // 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        String resultInfo = payResult.getResult();

                        String resultStatus = payResult.getResultStatus();
                        Log.d(TAG, "handleMessage: resultInfo"+resultInfo);

                        // 判断resultStatus 为9000则代表支付成功
                        Log.d(TAG, "handleMessage: resultStatus"+resultStatus);
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            showToast("支付成功");
                            // RESULT_OK lets the activity that started this one see the payment as
                            // done before this one closes.
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();
                        } else {
                            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                            showToast("支付失败");
                        }
                    }
                    break;
                default:
                    break;
                }
                // Returning false leaves the message unconsumed by the callback, so the Handler's
                // own handleMessage also receives it.
                return false;
            }
        });
    }
}
