/*
 * Runs an Alipay app payment from a server-issued parameter bean, following the same chain as
 * BaseAlipayActionImpl. preparePay leads to requestParams, whose listener calls pay; pay checks
 * for the client and starts payV2, which calls the PayTask SDK on a new thread. payV2 posts the
 * result as message 1 to the Handler kept in mHandler. Here the request body carries only path and
 * orderID. An SDK exception is only logged, so no message reaches the handler in that case. A
 * "9000" status sets RESULT_OK and finishes the activity.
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

/**
 * 【批量】支付Action实现类
 */
public abstract class BaseAlipayBatchActionImpl<T extends IResponseSuccess, P extends AlipayParamsResponse> extends BaseActionImpl<T> implements BaseAlipayAction<P> {

    public BaseAlipayBatchActionImpl(Activity activity) {
        super(activity);
    }

    @Override
    public void pay(P bean) {
        Log.d(TAG, "pay: 44444444444444444444444");
        // The application context is used only for the package manager lookup. Without a client
        // the flow stops at a toast and the SDK is never called.
        if (checkAliPayInstalled(mActivity.getApplicationContext())) {
            Log.d(TAG, "pay: 转到本地支付");
            payV2(bean);
        } else {
            Log.d(TAG, "pay: 未检测到客户端");
            showToast("请先安装支付宝客户端");
        }
    }


    /**
     * 判断是否安装支付宝app
     */
    @Override
    public boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity returns null when nothing handles ACTION_VIEW on the alipays URI; that
        // null is the installed-client test.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    /**
     * 准备支付参数
     */
    @Override
    public void preparePay(String batchOrderID, String orderId) {
        Log.d(TAG, "preparePay: orderId" + orderId);
        requestParams(batchOrderID, orderId);
    }


    /**
     * Supplied by subclasses and sent as the "path" entry; it is the only endpoint-specific part
     * of the body.
     */
    protected abstract String getParamsPath();

    /**
     * Takes only orderId: requestParams also receives batchOrderID but does not pass it here, so
     * the body holds just path and orderID.
     */
    protected Map<String, Object> getRequestParamsMap(String orderId) {
        Log.d(TAG, "requestParams:orderId22222222222222 " + orderId);
        Map<String, Object> map = new HashMap<>();
        map.clear();
        map.put("path", getParamsPath());
        map.put("orderID", orderId);
        return map;
    }

    public Class<P> getPClass() {
        // Index 1 matches P's position in <T, P>; the listener returns this class from getTClass
        // as the type the reply is parsed into.
        return getSuperClassGenricType(getClass(), 1);
    }

    /**
     * 请求服务器取得支付参数
     *
     * @param orderId
     */
    @Override
    public void requestParams(String batchOrderID, String orderId) {
        Log.d(TAG, "requestParams:orderId22222222222222 " + orderId);
        // The request is asynchronous: requestParams returns at once, and pay is reached only
        // through onResponseSuccess.
        request(getRequestParamsMap(orderId), new IResponseListenerSimpleImpl<P>() {
                    @Override
                    public Class<P> getTClass() {
                        return getPClass();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.d(TAG, "onResponseSuccess5555555555555555555555555: ");
                        super.onResponse(response);
                    }

                    @Override
                    public void onResponseSuccess(P bean) {
                        super.onResponseSuccess(bean);
                        Log.d(TAG, "onResponseSuccess333333333333333: ");
                        pay(bean);
                    }

                }
        );
    }

    /**
     * 返回bean中的支付参数
     */
    @Override
    public String getOrderInfo(P bean) {
        return bean.getPayParams();
    }

    /**
     * 客户端获取支付结果
     */
    @Override
    public Map<String, String> getResultMap(String orderInfo) {
// 构造PayTask 对象
        PayTask alipay = new PayTask(mActivity);
// 调用支付接口，获取支付结果
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Log.d(TAG, "getResultMap: " + result);
        return result;
    }


    /**
     * 调起支付宝客户端支付
     */
    @Override
    public void payV2(final P bean) {

        Log.d(TAG, "payV2: " + bean);
        // A fresh Handler is made on each call and bound to the calling thread's Looper, so payV2
        // needs a thread that has one. The worker thread reads this field later.
        mHandler = getHandler();

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // PayTask.payV2 inside getResultMap blocks until the Alipay flow ends, which
                    // is why the call sits on this worker thread.
                    Map<String, String> result = getResultMap(BaseAlipayBatchActionImpl.this.getOrderInfo(bean));
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    // The exception is only logged. No message is posted, so the handler shows no
                    // toast and the activity stays open.
                    Log.e(TAG, e);
                }
            }
        };
        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * pay method
     */
    @Override
    public void payH5(P bean) {
        // Starts AlipayH5Activity with a fixed string under the "url" extra; the bean is not read.
        Intent intent = new Intent(mActivity, AlipayH5Activity.class);
        Bundle extras = new Bundle();
        String url = "alipay.trade.app.pay";
        extras.putString("url", url);
        intent.putExtras(extras);
        mActivity.startActivity(intent);
    }

    private Handler mHandler;

    /**
     * 创建交互消息用的handler
     */
    Handler getHandler() {
        return new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: {
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        Log.d(TAG, "handleMessage: " + msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        Log.d(TAG, "handleMessage: resultInfo" + resultInfo);
                        Log.d(TAG, "handleMessage: resultStatus" + resultStatus);
                        // TextUtils.equals is null-safe, so a missing status counts as failure.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            showToast("支付成功");
                            // RESULT_OK tells an activity that started this one for a result that
                            // the payment succeeded.
                            mActivity.setResult(Activity.RESULT_OK);
                            mActivity.finish();
                        } else {
                            showToast("支付失败");
                        }
                        break;
                    }
                    default:
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well; a plain
                // Handler does nothing there.
                return false;
            }
        });

    }
}
