/*
 * A response listener that calls the base handler first and then toasts and logs each outcome: the
 * failure result, a fixed network-error string on errors, and the success bean. Raw responses are
 * only logged.
 */
package com.galdefen.platform.util;

import android.content.Context;

import com.galdefen.base.bean.IResponseSuccess;
import com.galdefen.base.net.IResponseListenerSimpleImpl;
import com.galdefen.base.util.Log;
import com.galdefen.platform.R;

import java.io.Serializable;

public class ShowErrMsgResponseListener<T extends IResponseSuccess>
        extends IResponseListenerSimpleImpl<T> {
    /**
     * A fixed serialVersionUID keeps the serialized form of this listener stable.
     */
    private static final long serialVersionUID = 2601348096533231174L;

    /**
     * Used for toasts and resource lookup, so it must stay valid until the response arrives.
     */
    private Context mContext;

    public ShowErrMsgResponseListener(Context context){
        this.mContext = context;
    }

    @Override
    public void onResponseFail(Serializable result) {
        super.onResponseFail(result);
        com.galdefen.base.util.ToastUtil.showToast(mContext,result);
        Log.i("TAG","ShowErrMsgResponseListener.onResponseFail: " + result);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The message comes from the app's string resources, not from the throwable.
        com.galdefen.base.util.ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.net_connection_faile));
        Log.i("TAG","ShowErrMsgResponseListener.onError: " + e);
    }

    @Override
    public void onResponseSuccess(T bean) {
        super.onResponseSuccess(bean);
        com.galdefen.base.util.ToastUtil.showToast(mContext,bean);
        Log.i("TAG","ShowErrMsgResponseListener.onResponseSuccess: " + bean);
    }

    @Override
    public void onResponse(String response) {
        super.onResponse(response);
        Log.i("TAG","ShowErrMsgResponseListener.onResponse: " + response);
    }
}
