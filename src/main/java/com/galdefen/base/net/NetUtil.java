/*
 * Sends POST requests through a Volley RequestQueue and reports results to an IResponseListener.
 * When the context is an Activity, the success, failure and error callbacks are moved onto its UI
 * thread. If a reply or error is recognised as a user-token problem, the code posts a request to
 * the "/Token" path. Once that succeeds, it resends the original parameters with tokenRefreshed
 * set, so each call refreshes at most once. Every request gets a 6000 ms timeout with Volley's
 * default retry count and backoff multiplier.
 */
package com.galdefen.base.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galdefen.base.bean.IResponseFail;
import com.galdefen.base.exception.ServiceException;
import com.galdefen.base.net.volley.MyStringRequest;
import com.galdefen.base.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 网络请求工具类
 *
 */

public class NetUtil {

    /**
     * Answers true as soon as any network reported by ConnectivityManager is CONNECTED, not only
     * the active one. A null context, a missing service or a null info array each give false.
     */
    public static boolean hasNetworkConnected(Context context) {
        boolean connected = false;
        if (context == null) {
            return connected;
        }
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null)
            return connected;
        NetworkInfo[] info = cm.getAllNetworkInfo();
        if (info == null)
            return connected;
        for (int i = 0; i < info.length; i++) {
            if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return connected;
    }

    /**
     * Checks only the currently active network. When there is no active network the result is
     * false.
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkINfo = cm.getActiveNetworkInfo();
        if (networkINfo != null) {
            return networkINfo.getType() == ConnectivityManager.TYPE_WIFI;
        }
        return false;
    }


    /**
     * Public entry point: it always starts with tokenRefreshed false, so one token refresh and
     * resend is allowed.
     */
    public static final <T> void request(final Context context, final RequestQueue requestQueue, final Map<String,
            Object> paramMap, final IResponseListener<T> responseListener) {
        request(context, requestQueue, paramMap, responseListener, false);
    }

    /**
     * The tokenRefreshed flag is true only on the resend made after a successful "/Token" reply.
     * This is what stops a second refresh for the same call.
     */
    private static <T> void request(final Context context, final RequestQueue requestQueue, final Map<String,
            Object> paramMap, final IResponseListener<T> responseListener, final boolean tokenRefreshed) {

        Log.i(context.getClass().getName() + ".paramMap", paramMap);

        // Returns silently after logging, so the listener receives no callback at all for a null
        // or empty parameter map.
        if (paramMap == null || paramMap.isEmpty()) {
            return;
        }

        // 回调切回 Activity 的 UI 线程
        final IResponseListener<T> newResponseListener = new IResponseListener<T>() {
            // Unlike the other three callbacks, onResponse is passed straight through on whatever
            // thread Volley delivers it.
            @Override
            public void onResponse(String response) {
                responseListener.onResponse(response);
            }

            @Override
            public void onResponseSuccess(final T t) {
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            responseListener.onResponseSuccess(t);
                        }
                    });
                } else {
                    responseListener.onResponseSuccess(t);
                }
            }

            @Override
            public void onResponseFail(final Serializable serializable) {
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            responseListener.onResponseFail(serializable);
                        }
                    });
                } else {
                    responseListener.onResponseFail(serializable);
                }
            }

            @Override
            public void onError(final Throwable throwable) {
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            responseListener.onError(throwable);
                        }
                    });
                } else {
                    responseListener.onError(throwable);
                }
            }

            // Not thread-switched, since its result is needed immediately to choose the branch
            // below.
            @Override
            public boolean isSuccess(String response) throws Exception {
                return responseListener.isSuccess(response);
            }
        };
        // paramMap is handed to MyStringRequest unchanged. Its "path" entry is also what the
        // isTokenError checks read.
        StringRequest stringRequest = new MyStringRequest(context, Request.Method.POST, paramMap,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Order matters. A reply that isSuccess accepts goes straight to
                            // onResponse. Otherwise, on the first attempt only, a token error
                            // triggers a refresh. Any other reply still reaches onResponse, so the
                            // listener must handle failures itself. Because response is a String,
                            // the String overload of isTokenError is chosen. An exception from
                            // isSuccess or onResponse is routed to onError.
                            if (newResponseListener.isSuccess(response)) {
                                newResponseListener.onResponse(response);
                            } else if (!tokenRefreshed && isTokenError(paramMap, response)) {
                                requestToken(context, requestQueue, paramMap, newResponseListener);
                            } else {
                                newResponseListener.onResponse(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            newResponseListener.onError(e);
                        }
                    }

                    // Same token check on a string error result. If it is not a token error, or a
                    // refresh has already been tried, the text is wrapped in a ServiceException.
                    public void onError(String result) {
                        if (!tokenRefreshed && isTokenError(paramMap, result)) {
                            requestToken(context, requestQueue, paramMap, newResponseListener);
                        } else {
                            newResponseListener.onError(new ServiceException(result));
                        }
                    }

                    public void onLoadingTotal(int total, int current) {
                        Log.v(getClass().getName() + ".onLoadingTotal", total + "\t" + total + "\targ1\t" +
                                current);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error != null) {
                    error.printStackTrace();
                }
                // error has static type VolleyError, so the VolleyError overload is called. That
                // overload returns false on every path, so a transport error always goes to
                // onError.
                if (!tokenRefreshed && isTokenError(paramMap, error)) {
                    requestToken(context, requestQueue, paramMap, newResponseListener);
                } else {
                    newResponseListener.onError(error);
                }
            }
        }) {

        };
        // 6s超时时间，重试一次
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(6000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy
                .DEFAULT_BACKOFF_MULT));
        // 请求队列中添加请求，即可自动发起网络请求
        requestQueue.add(stringRequest);
    }


    /**
     * Returns false when the map is empty, when the path is "/Token", and in every other case.
     */
    private static boolean isTokenError(Map<String, Object> paramMap, VolleyError error) {
        if (paramMap == null || paramMap.size() == 0) {
            return false;
        }
        Object path = paramMap.get("path");
        if ("/Token".equals(path)) {
            return false;
        }
        return false;
    }

    /**
     * The "/Token" path check keeps a failing token request from asking for yet another token.
     * Only IResponseFail values are inspected, and a message containing either of the two fixed
     * phrases counts as a token error. Any exception while reading the message yields false.
     */
    private static boolean isTokenError(Map<String, Object> paramMap, Serializable serializable) {
        if (paramMap == null || paramMap.size() == 0) {
            return false;
        }
        Object path = paramMap.get("path");
        if ("/Token".equals(path)) {
            return false;
        }

        try {
            if (serializable instanceof IResponseFail) {
                String msg = ((IResponseFail) serializable).getMsg();
                if (msg != null) {
                    if (msg.contains("用户令牌") || msg.contains("无效或非法用户")) {
                        return true;
                    }
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The text must parse as a JSON object with a "msg" key. For non-JSON text, or an object
     * without "msg", org.json throws, and the exception is caught and gives false. Only the first
     * of the two phrases tested in the Serializable overload is checked here.
     */
    private static boolean isTokenError(Map<String, Object> paramMap, String errorString) {
        if (paramMap == null || paramMap.size() == 0) {
            return false;
        }
        Object path = paramMap.get("path");
        if ("/Token".equals(path)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(errorString);
            String msg = null;
            Object msgObject = jsonObject.get("msg");
            if (msgObject != null) {
                msg = msgObject.toString();
            }
            if (msg != null && msg.contains("用户令牌")) {

                return true;
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts a separate request whose only parameter is path "/Token". The original paramMap is
     * kept solely for the resend. The listener passed in is already the thread-switching wrapper.
     */
    private static <T> void requestToken(final Context context, final RequestQueue requestQueue,
                                         final Map<String, Object> paramMap,
                                         final IResponseListener<T> responseListener) {
        Log.i(context.getClass().getName() + ".paramMap", paramMap);

        // A new map is used so the original paramMap is not changed before it is resent.
        Map<String, Object> map = new HashMap<>();
        map.clear();
        map.put("path", "/Token");
        StringRequest stringRequest = new MyStringRequest(context, Request.Method.POST, map,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i(context.getClass().getName() + ".requestToken", response);
                        // Any reply to the token request, whatever its content, triggers the
                        // resend with tokenRefreshed true.
                        request(context, requestQueue, paramMap, responseListener, true);
                    }

                    public void onError(String result) {
                        Log.v(getClass().getName() + ".onError", result);
                        responseListener.onError(new ServiceException(result));
                    }

                    public void onLoadingTotal(int total, int current) {
                        Log.v(getClass().getName() + ".onLoadingTotal", total + "\t" + total + "\targ1\t" +
                                current);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A transport failure of the token request ends the call without resending the
                // original request.
                responseListener.onError(error);
            }
        }) {

        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(6000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy
                .DEFAULT_BACKOFF_MULT));
        // 请求队列中添加请求，即可自动发起网络请求
        requestQueue.add(stringRequest);
    }

    /**
     * Applies the same 6000 ms retry policy to a request the caller has already built and enqueues
     * it. There is no listener wrapping and no token handling.
     */
    static <T extends Serializable> void request(final Context context, RequestQueue requestQueue,
                                                 final Map<String, Object> paramMap, Request request) {
        request.setRetryPolicy(new DefaultRetryPolicy(6000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy
                .DEFAULT_BACKOFF_MULT));
        // 请求队列中添加请求，即可自动发起网络请求
        requestQueue.add(request);
    }


}
