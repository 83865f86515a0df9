/*
 * Gives Context-free callers a rapid-call guard and an EventBus sender; showToast does nothing
 * here.
 */
package com.galdefen.base.util;

import com.galdefen.base.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class BaseUtil {

	private long time0 = System.currentTimeMillis();

	/**
	 * Returns true only when at least 100 ms have passed since the previous call or construction,
	 * and resets the timer on every call: calls at 50 and 180 ms give false, then true.
	 */
	public boolean timeProtected() {
		long time1 = System.currentTimeMillis();
		boolean b = time1 - time0 >= 100;
		time0 = time1;
		Log.v("timeProtected", "timeProtected:" + b);
		return b;
	}

	// 无 context，不显示提示
	public void showToast(Object obj) {
	}

	/**
	 * 发送事件
	 *
	 * @param event
	 */
	public void post(Object event) {
		// A BaseEvent is stamped with this class as its sender before posting.
		if (event instanceof BaseEvent) {
			((BaseEvent) event).setFrom(this.getClass());
			Log.v("eventpostfrom", ((BaseEvent) event).getFrom());
			Log.v("event", event);
			EventBus.getDefault().post(event);
		} else {
			Log.v("event", event);
			EventBus.getDefault().post(event);
		}
	}
}
