/*
 * ActiveAndroid Model marked with IResponseSuccess that carries one string, payParams, through a
 * plain getter and setter.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import com.galdefen.base.bean.IResponseSuccess;

public class AlipayParamsResponse extends Model implements IResponseSuccess{

	private String payParams;

	public String getPayParams() {
		return payParams;
	}

	public void setPayParams(String payParams) {
		this.payParams = payParams;
	}
}
