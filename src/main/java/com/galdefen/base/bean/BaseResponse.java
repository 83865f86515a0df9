package com.galdefen.base.bean;

/**
 * 基础响应bean: 后台每个响应都带的信封字段 code / msg / status.
 * code == 200 表示成功; 失败时同一个对象作为 IResponseFail 交给 onResponseFail.
 * 不是抽象类: Gson 要能直接实例化它及其子类.
 */
public class BaseResponse extends BaseBean implements IResponseSuccess, IResponseFail {

	private static final long serialVersionUID = -3406815468279387371L;

	/**
	 * 后台返回码, 200 为成功
	 */
	private int code;
	/**
	 * 后台提示信息
	 */
	private String msg;
	/**
	 * 后台状态
	 */
	private int status;

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public void setCode(int code) {
		this.code = code;
	}

	@Override
	public String getMsg() {
		return msg;
	}

	@Override
	public void setMsg(String msg) {
		this.msg = msg;
	}

	@Override
	public int getStatus() {
		return status;
	}

	@Override
	public void setStatus(int status) {
		this.status = status;
	}
}
