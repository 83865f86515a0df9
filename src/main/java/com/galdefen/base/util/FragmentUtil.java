/*
 * Keeps one shared instance holding the first Context passed in, and uses it to show toasts, post
 * events to the default EventBus and throttle rapid calls.
 */
package com.galdefen.base.util;

import android.content.Context;

import com.galdefen.base.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 单例模式FragmentUtil
 */
public class FragmentUtil {
	private static FragmentUtil util;

	private Context context;

	private long time0 = System.currentTimeMillis();

	private FragmentUtil(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Only the first call's context is stored; later calls return that same instance and ignore
	 * their argument.
	 */
	public static FragmentUtil getInstanceUtile(Context context) {
		if (util == null) {
			util = new FragmentUtil(context);
		}
		return util;
	}

	protected boolean timeProtected() {
		long time1 = System.currentTimeMillis();
		// True only when 100 ms or more have passed since the last call; the timer resets every
		// time.
		boolean b = time1 - time0 >= 100;
		time0 = time1;
		Log.v("timeProtected", "timeProtected:" + b);
		return b;
	}

	/**
	 * 显示提示
	 *
	 * @param obj
	 */
	public void showToast(Object obj) {
		ToastUtil.showToast(context, obj);
	}

	/**
	 * 发送事件
	 *
	 * @param event
	 */
	public void post(Object event) {
		// A BaseEvent is stamped with FragmentUtil as its sender before the shared post below;
		// other events are only logged.
		if (event instanceof BaseEvent) {
			((BaseEvent) event).setFrom(this.getClass());
			Log.v("eventpostfrom", ((BaseEvent) event).getFrom());
			Log.v("event", event);
		} else {
			Log.v("event", event);
		}
		EventBus.getDefault().post(event);
	}
}
