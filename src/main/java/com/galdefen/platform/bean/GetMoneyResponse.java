package com.galdefen.platform.bean;

/**
 * 功能: 提现页的钱包数据(/User/Wallet/Get); 字段与我的钱包相同(余额、可用、冻结、支付宝账号).
 */
public class GetMoneyResponse extends MyWalletResponse {
}
