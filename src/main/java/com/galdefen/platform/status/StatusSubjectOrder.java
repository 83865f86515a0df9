/*
 * Integer code tables for subject orders between founders and experts: Err holds zero or negative
 * failure codes for paying and cancelling, and Seller and Buyer hold the order status each side
 * sees. Buyer groups its codes by range: 1 to 8 for the normal flow, 11 to 17 for cancelling, 21
 * to 25 for refunds and 31 to 35 for complaints. Buyer's creation default, 2048, lies outside
 * every range. Seller reuses many of Buyer's numbers under fewer names, so one stored value reads
 * on either side by looking it up in that side's table.
 */
package com.galdefen.platform.status;

/**
 * 创业者和专家订单表状态
 */
public class StatusSubjectOrder {

    /**
     * 订单错误码
     */
    public static class Err {
        // 无具体原因
        public static final int Error_NoReason = 0;
        // 订单不存在。
        public static final int Error_Order_NoExist = -1;
        // 不正确的金额数量。
        public static final int Error_Order_PricesNoEqual = -2;
        // 支付失败。
        public static final int Error_PayFail = -21;
        // 支付失败：密码错误
        public static final int Error_PayFail_PasswordError = -3;
        // 支付失败：余额不足
        public static final int Error_PayFail_NoMoney = -4;
        // 支付失败：超时
        public static final int Error_PayFail_TimeOut = -22;
        // 取消订单失败
        public static final int Error_CancelFail = -11;
        // 取消订单失败：退款失败
        public static final int Error_CancelFail_RefundFail = -12;
        // 取消订单失败：超时
        public static final int Error_CancelFail_TimeOut = -13;
    }

    /**
     * 专家终端使用状态
     */
    public static class Seller {
        // 等待我同意订单。
        public static final int Normal1_WaiteConfirm = 1;
        // 拒绝订单，订单结束Close
        public static final int Normal2_Refused_Close = 2;
        // 等待买家支付（等待付款。）
        public static final int Normal3_NoPay_3 = 3;
        /**
         * These share the "waiting for buyer payment" comment with Normal3_NoPay_3. The suffix
         * equals the value, and 3, 4 and 6 are the numbers Buyer uses for "agreed, waiting to
         * pay", "paid, waiting for confirmation" and "payment failed".
         */
        public static final int Normal3_NoPay_4 = 4;
        public static final int Normal3_NoPay_6 = 6;
        // 支付成功（等待约见。）
        public static final int Normal4_PaySuccess = 5;
        // 卖家已确认，等待买家完成
        public static final int Normal5_SellerConfirm_WaiteBuyerComplete = 7;
        // 已完成，订单结束Close
        public static final int Normal5_BuyerConfirm_Close = 8;

        // 取消订单，订单结束Close
        public static final int Cancel_Close_1 = 11;
        /**
         * Cancel_Close_1 to Cancel_Close_7 take 11 to 17, the same numbers as Buyer's cancel
         * codes. All of them sit under the one "cancelled, order closed" comment, so Buyer's 14
         * (paid, waiting for a refund) is still the closed Cancel_Close_4 here.
         */
        public static final int Cancel_Close_2 = 12;
        public static final int Cancel_Close_3 = 13;
        public static final int Cancel_Close_4 = 14;
        public static final int Cancel_Close_5 = 15;
        public static final int Cancel_Close_6 = 16;
        public static final int Cancel_Close_7 = 17;

        // 买家提交退款后等待专家回复
        public static final int Refund_BuyerApply = 21;
        // 卖家拒绝退款
        public static final int Refund_SellerRefused = 22;
        // 卖家同意退款
        public static final int Refund_SellerAgree_Close_3 = 23;
        /**
         * Values 24 and 25 match Buyer's Refund_Refunding and Refund_Refunded_Close, and both fall
         * under the "seller agreed to refund" comment with 23.
         */
        public static final int Refund_SellerAgree_Close_4 = 24;
        public static final int Refund_SellerAgree_Close_5 = 25;

        // 投诉申请
        public static final int Complaint_SellerApply = 31;
        // 投诉不成立Close
        public static final int Complaint_Fail_Close = 32;
        // 投诉成立
        public static final int Complaint_Success_Close_3 = 33;
        /**
         * Values 34 and 35 match Buyer's "complaint upheld, refunding" and "complaint upheld,
         * refunded", and both are listed here as upheld complaints.
         */
        public static final int Complaint_Success_Close_4 = 34;
        public static final int Complaint_Success_Close_5 = 35;

    }

    /**
     * 创业者终端使用状态
     */
    public static class Buyer {
        // 订单创建时的默认状态
        public static final int Normal1_Default_Create = 2048;
        // 等待专家处理
        public static final int Normal1_WaiteSeller = 1;
        // 专家拒绝，订单结束Close
        public static final int Normal2_SellerRefused_Close = 2;
        // 专家同意，等待支付
        public static final int Normal2_SellerAgreed_WaitePay = 3;
        // 已支付，等待确认
        public static final int Normal3_Payed_WaiteConfirm = 4;
        // 支付成功
        public static final int Normal4_PayedSuccess = 5;
        // 支付失败
        public static final int Normal4_PayedFail = 6;
        // 专家已确认，等待买家确认
        public static final int Normal4_SellerConfirm_WaiteBuyerConfirm = 7;
        // 买家确认，订单结束Close
        public static final int Normal5_BuyerConfirm_Close = 8;

        // 专家确认前买家取消Close
        public static final int CancelBuyer_BeforSellerConfirm_Close = 11;
        // 未支付时买家取消Close
        public static final int CancelBuyer_NoPay_Close = 12;
        // 未支付时专家取消Close
        public static final int CancelSeller_NoPay_Close = 13;
        // 已支付后买家取消，等待退款
        public static final int CancelBuyer_Payed_WaiteRefund = 14;
        // 已支付后专家取消，等待退款
        public static final int CancelSeller_Payed_WaiteRefund = 15;
        // 已支付后取消，等待退款
        public static final int Cancel_Payed_WaiteRefund = 16;
        // 取消后已退款Close
        public static final int Cancel_Refunded_Close = 17;

        // 专家确认后买家申请退款
        public static final int Refund_BuyerApply_AfterSellerConfirm = 21;
        // 专家拒绝退款
        public static final int Refund_SellerRefused = 22;
        // 专家同意退款
        public static final int Refund_SellerAgree = 23;
        // 退款中
        public static final int Refund_Refunding = 24;
        // 已退款Close
        public static final int Refund_Refunded_Close = 25;

        // 专家拒绝退款后买家投诉，等待处理
        public static final int Complaint_BuyerApply_AfterSellerRefusedRefund_WaiteServe = 31;
        // 投诉不成立Close
        public static final int Complaint_Fail_AfterBuyerComplainted_Close = 32;
        // 投诉成立，等待退款
        public static final int Complaint_Success_AfterBuyerComplainted_WaiteRefund = 33;
        // 投诉成立，退款中
        public static final int Complaint_Success_AfterBuyerComplainted_Refunding = 34;
        // 投诉成立，已退款Close
        public static final int Complaint_Success_AfterBuyerComplainted_Refunded_Close = 35;
    }


}
