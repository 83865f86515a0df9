/*
 * showToast turns the message into text with getText and drops null or empty results. It then
 * shows a short toast directly on the main thread. From any other thread it posts the toast
 * through one lazily created main-looper Handler that all callers share.
 */
package com.galdefen.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.galdefen.base.bean.IResponseFail;

/**
 * Toast 工具: 接受任意对象.
 * IResponseFail(含所有 BaseResponse)显示其 msg, Throwable 显示其 message, Integer 为字符串资源 id, 显示其文字,
 * 其它显示 toString;
 * 文字为空时不显示. 不在主线程调用时切到主线程显示.
 */
public class ToastUtil {

	private static Handler sMainHandler;

	public static void showToast(final Context context, Object msg) {
		if (context == null) {
			return;
		}
		final CharSequence text = getText(context, msg);
		if (TextUtils.isEmpty(text)) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		} else {
			getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private static CharSequence getText(Context context, Object msg) {
		if (msg == null) {
			return null;
		}
		// CharSequence is tested before IResponseFail, Throwable and Integer, so the order of
		// these checks decides which rule wins when an object matches more than one; an
		// IResponseFail with a null msg shows nothing.
		if (msg instanceof CharSequence) {
			return (CharSequence) msg;
		}
		if (msg instanceof IResponseFail) {
			return ((IResponseFail) msg).getMsg();
		}
		if (msg instanceof Throwable) {
			Throwable t = (Throwable) msg;
			return t.getMessage() != null ? t.getMessage() : t.toString();
		}
		if (msg instanceof Integer) {
			return context.getText((Integer) msg);
		}
		return String.valueOf(msg);
	}

	/**
	 * Synchronized so that two background threads calling at the same time cannot each create
	 * their own Handler on first use.
	 */
	private static synchronized Handler getMainHandler() {
		if (sMainHandler == null) {
			sMainHandler = new Handler(Looper.getMainLooper());
		}
		return sMainHandler;
	}
}
