/*
 * A checked exception with no state of its own; each constructor hands its argument straight to
 * the matching Exception constructor.
 */
package com.galdefen.base.exception;

/**
 * 业务/服务端异常: 请求失败时作为 IResponseListener.onError 的参数.
 */
public class ServiceException extends Exception {

	private static final long serialVersionUID = 6032187305478712417L;

	public ServiceException() {
		super();
	}

	public ServiceException(String detailMessage) {
		super(detailMessage);
	}

	public ServiceException(Throwable throwable) {
		super(throwable);
	}
}
