/*
 * Builds Volley string requests for a JSON API, where one parameter map supplies both the target
 * URL (its "url" or "path" entry) and the JSON body (the remaining entries). The constructor sets
 * fixed headers and a token header. parseNetworkResponse decodes the reply. When the server sends
 * a token header, it stores that token in a static field shared by every instance and in
 * SharedPreferences, so requests built afterwards send it.
 */
package com.galdefen.base.net.volley;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.galdefen.base.constant.WebInfo;
import com.galdefen.base.net.JsonUtil;
import com.galdefen.base.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MyStringRequest extends StringRequest {

	/**
	 * Resolves to "application/json; charset=utf-8", which getBodyContentType reports for the
	 * body.
	 */
	public static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8");
	private static final String PROTOCOL_CHARSET = "utf-8";

	public static final String SP_REQUEST_NAME = "myStringRequest";

	public static final String SP_KEY_TOKEN = "token";
	public static final String URL_PRE_STRING = WebInfo.URL_PRE_STRING;

	private static final String APPID = "";//服务器appId
	private static final String APPKEY = "";//服务器appKey
	/**
	 * A non-empty "url" entry wins. Otherwise "path" is joined to URL_PRE_STRING with a slash
	 * added when missing, so "user/list" and "/user/list" both give URL_PRE_STRING + "/user/list".
	 * Returns null for a null or empty map, or when neither entry is present. Non-String values
	 * fail the cast.
	 */
	public static final String getURL(Map<String, Object> params) {
		String url = null;
		if (params != null && !params.isEmpty()) {
			url = (String) params.get("url");
			if (url == null || url.length() == 0) {
				String path = (String) params.get("path");
				if (path != null)
					url = URL_PRE_STRING + (path.startsWith("/") ? "" : "/") + path;
			}
		}
		return url;
	}

	/**
	 * Static, so one token is shared by all requests. It is read from SharedPreferences only while
	 * null and is replaced whenever a response carries a new one.
	 */
	private static String token = null;

	private Map<String, String> mHeaders = new HashMap<String, String>();
	private Context mContext;

	Map<String, Object> paramMap;

	private SharedPreferences sp;

	private Priority priority = null;

	/**
	 * config map parma
	 * @param content
	 * @param method
	 * @param paramMap
	 * @param listener
	 * @param errorListener
	 */
	public MyStringRequest(Context content, int method, Map<String, Object> paramMap, Response.Listener<String> listener, Response.ErrorListener errorListener) {

		super(method, getURL(paramMap), listener, errorListener);

		mContext = content;

		this.paramMap = paramMap;

		// Headers and the preferences handle are set only for a non-empty map, so a null or empty
		// map sends no custom headers.
		if (paramMap != null && !paramMap.isEmpty()) {
			mHeaders.put("Accept", "application/json");
			mHeaders.put("Content-Type", "application/json; charset=UTF-8");

			sp = mContext.getSharedPreferences(SP_REQUEST_NAME, Context.MODE_PRIVATE);

			mHeaders.put("appId", APPID);
			mHeaders.put("appKey", APPKEY);

			// A request whose path is exactly "/Token" goes without the token header. All others
			// carry the cached token, which may still be null if none has been stored.
			if (!paramMap.containsKey("path") || !"/Token".equals(paramMap.get("path"))) {
				if (token == null)
					token = sp.getString(SP_KEY_TOKEN, null);
				mHeaders.put("token", token);
			}
		}
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		// mHeaders is assigned at declaration and never reassigned, so this returns the
		// constructor's headers plus any setHeader entries.
		return mHeaders != null ? mHeaders : super.getHeaders();
	}

	public void setHeader(String title, String content) {
		mHeaders.put(title, content);
	}

	public void setPriority(Priority priority) {
		this.priority = priority;
	}

	@Override
	public Priority getPriority() {

		// Falls back to NORMAL until setPriority is given a non-null value.
		return priority != null ? priority : Priority.NORMAL;
	}

	// 按 UTF-8 解析 response.data，并保存响应头中返回的 token
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {

		String parsed = null;

		// A null response yields a null result rather than an error.
		if (response != null) {

			try {
				// With null data the parsed string stays null, yet the result is still a success.
				if (response.data != null) {
					parsed = new String(response.data, "UTF-8");
				}
			} catch (UnsupportedEncodingException ex) {
				parsed = new String(response.data);
			}

			// A non-empty token header replaces the shared token. It is written with commit, which
			// saves synchronously before parsing returns.
			if (response.headers != null && response.headers.containsKey(SP_KEY_TOKEN)) {
				String tempToken = response.headers.get(SP_KEY_TOKEN);
				if (tempToken != null && tempToken.length() > 0) {
					token = tempToken;
					sp.edit().putString(SP_KEY_TOKEN, token).commit();
				}
			}

			return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));

		} else {

			return null;
		}
	}

	@Override
	public String getBodyContentType() {

		return PROTOCOL_CONTENT_TYPE;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {

		return getBodyApiParams(paramMap);
	}

	public byte[] getBodyApiParams(Map<String, Object> apiParams) {

		byte[] body = null;

		if (apiParams != null && !apiParams.isEmpty()) {

			// Works on a copy, so the routing keys "path" and "url" are dropped from the JSON
			// without altering paramMap; e.g. {"path":"/login","name":"a"} is sent as
			// {"name":"a"}.
			apiParams = new HashMap<String, Object>(apiParams);
			apiParams.remove("path");
			apiParams.remove("url");
			String jsonStr = JsonUtil.toJson(apiParams);
			Log.v("request", jsonStr);
			// An encoding failure is logged and leaves the body null, as does a null JSON string.
			try {
				body = jsonStr == null ? null : jsonStr.getBytes(PROTOCOL_CHARSET);
			} catch (Exception uee) {
				Log.e("getBodyApiParams.UnsupportedEncodingException,please Use " + PROTOCOL_CHARSET, uee);
			}
		}
		return body;
	}
}
