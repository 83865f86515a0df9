package com.galdefen.platform.status;

/**
 * 约见模式订单状态枚举<br>
 * 流程：追问-等待回答-回答-提问-追问-等待回答-回答-提问......<br>
 * 状态流转：<br>
 * 1  > 2  > 3  > 4  > 5  > 6（圆满结束Close）<br>
 * 1  > 2  > 10（卖家关闭Close）<br>
 * 1  > 2  > 11 > 12 > 13（成功，Close）<br>
 * 1  > 2  > 11 > 12 > 14（失败，Close）<br>
 * 1  > 2  > 20（关闭Close）<br>
 * 1  > 2  > 21 > 22 > 23（成功，Close）<br>
 * 1  > 2  > 21 > 22 > 24（失败，Close）<br>
 */
public class StatusServiceOrder {


    /**
     * 买家使用状态
     */
    public static class Buyer
    {

        /**
         * 1  > 2  > 3  > 4  > 5  > 6（圆满结束Close）
         * 买家的流转状态
         */
        // 等待买家支付（等待付款。）
        public static final int Normal1_WaitePay = 1;
        // 支付中（等待专家确定）
        public static final int Normal2_Paying_WaiteConfirm = 2;
        // 支付成功（等待追问）
        public static final int Normal3_Pay_Success = 3;
        // 追问中（等待专家回复）
        public static final int Normal4_SellerServe_Start = 4;
        // 回复结束（提问中）
        public static final int Normal5_SellerServe_End = 5;
        // 买家提问确认，本次问答结束（一直循环提问，直到买家满意确认）
        public static final int Normal6_BuyerConfimComplete_Close = 6;

        /**
         * 1  > 2  > 10（等待付款过程，卖家取消订单，订单结束Close）
         */
        public static final int CancelSeller_BeforePay_Close = 10;

        /**
         * 1  > 2  > 11 > 12 > 13（卖家取消，退款成功Close）
         * 1  > 2  > 11 > 12 > 14（卖家取消，退款失败Close）
         * 支付后、服务前卖家取消订单
         */
        public static final int CancelSeller_AfterPay_BeforeServe_Close = 11;
        // 取消订单成功，退款中
        public static final int CancelSeller_Refunding = 12;
        // 已退款
        public static final int CancelSeller_Refunded_Success_Close = 13;
        // 退款失败
        public static final int CancelSeller_Refunded_Fail_Close = 14;

        /**
         * 1  > 2  > 20（关闭Close）
         */
        public static final int CancelBuyer_BeforePay_Close = 20;


        /**
         * 1  > 2  > 21 > 22 > 23（买家主动取消，退款成功Close）
         * 1  > 2  > 21 > 22 > 24（买家主动取消，退款失败Close）
         * 支付后、服务前买家取消订单
         */
        public static final int CancelBuyer_AfterPay_BeforeServe_Close = 21;
        // 等待退款中。
        public static final int CancelBuyer_Refunding = 22;
        // 退款成功
        public static final int CancelBuyer_Refunded_Success_Close = 23;
        // 退款失败
        public static final int CancelBuyer_Refunded_Fail_Close = 24;

    }


}
