/*
 * Contract for Alipay payment in several variants (pay, payV2, payH5). It covers fetching order
 * parameters from the server, preparing before payment, building order info, checking whether the
 * app is installed, and turning a result string into a key-value map. T is the payment data type
 * that the payment methods receive.
 */
package com.galdefen.platform.action;

import android.content.Context;

import java.util.Map;

public interface BaseAlipayAction<T> {

	
	/****************
	 * 发起支付宝支付 **************
	 */
	
	public static final int SDK_PAY_FLAG = 1;
	public static final int SDK_AUTH_FLAG = 2;
	

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public  String getOrderInfo(T pd);
	
	/****************
	 * 发起支付宝支付 **************
	 */
	public  void pay(T pd);
	public  void payV2(T pd);
	/**
	 * 从服务器获取相应的参数
	 * 1,获取支付宝的相应参数
	 * @param payType 
	 * 注意：payType是同一笔订单不同的支付方式，使用相同的orderNo是不可以的。
	 * 即一笔订单，支付宝支付成功了，就不可以再进行微信支付了。
	 * （意思就是会报错“订单已支付”，导致这次通用的下单不成功，因为传入的订单号是一样的）
	 */
	public void requestParams(String orderNo, String payType);
	
	/****************
	 * 服务端互调接口 **************
	 */
	public  Map<String, String> getResultMap(String resultString);

	public boolean checkAliPayInstalled(Context context);

	public void payH5(T pd);

	/**
	 * 发起支付之前的一些准备
	 * @param payType
	 */
	public void preparePay(String orderNo, String payType);
	
	
}
