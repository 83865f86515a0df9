/*
 * Network variant whose performRequest also takes a ResponseDelivery alongside the request.
 */
package com.android.volley;

public interface DownNetWork extends Network {
    public NetworkResponse performRequest(ResponseDelivery paramResponseDelivery,Request<?> paramRequest) throws VolleyError;

}
