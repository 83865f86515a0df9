package com.galdefen.base.event;

/**
 * 事件基类: 发送前由 post 方记下发送者的类, 便于订阅方和日志分辨来源.
 */
public class BaseEvent {

	/**
	 * 发送事件的类
	 */
	private Class<?> from;

	public Class<?> getFrom() {
		return from;
	}

	public void setFrom(Class<?> from) {
		this.from = from;
	}
}
