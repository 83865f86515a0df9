/*
 * Subclasses StringRequest without adding behaviour: its three constructors forward their
 * arguments unchanged to the matching superclass constructors, so parsing, headers and body all
 * come from StringRequest.
 */
package com.galdefen.base.net.volley;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class MyStringRequest2 extends StringRequest {

	public MyStringRequest2(int method, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener,
			Response.LoadingListener loadingListener) {

		super(method, url, listener, errorListener, loadingListener);
	}

	public MyStringRequest2(int method, String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener) {

		super(method, url, listener, errorListener);
	}

	public MyStringRequest2(String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {

		super(url, listener, errorListener);
	}
}
