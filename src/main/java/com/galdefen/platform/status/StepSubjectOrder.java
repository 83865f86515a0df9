/*
 * Integer step codes that mark where an order stands in each side's flow: expert steps use 101 to
 * 115 and user steps use 201 to 220. getStepFromOrderStatus turns an order status number into one
 * of these steps and returns 0 when it has no mapping.
 */
package com.galdefen.platform.status;

/**
 * 订单步骤。卖家和买家不一样
 */
public class StepSubjectOrder {
    // 专家端步骤
    public static final int STEP2_EXPERT_NEW_ORDER = 101;
    /**
     * The numeric order of these values does not follow the STEPn prefixes or the declaration
     * order. For example, STEP3_EXPERT_REFUSED is 106 and is declared between 102 and 103, so
     * comparing values says nothing about which step comes first.
     */
    public static final int STEP3_EXPERT_WAITE_APPLY = 102;
    public static final int STEP3_EXPERT_REFUSED = 106;
    public static final int STEP4_EXPERT_WAITE_MEET = 103;
    public static final int STEP4_EXPERT_MEETING_WAITE_CONFIRM = 104;
    public static final int STEP5_EXPERT_MEETED = 105;
    public static final int STEP4_EXPERT_REFUNDING = 107;
    public static final int STEP4_EXPERT_REFUNDED_SUCCESS = 108;
    public static final int STEP4_EXPERT_SELLER_CANCELED = 109;
    public static final int STEP4_EXPERT_BUYER_CANCELED = 110;
    public static final int STEP4_EXPERT_REFUSED = 111;
    // 已拒绝，退款失败。
    public static final int STEP4_EXPERTRE_FUSED_FAILE = 112;
    // 已拒绝，退款成功。
    public static final int STEP4_EXPERTRE_FUSED_SUCCESS = 113;
    // 等待买家评价（我已评价）
    public static final int STEP5_EXPERT_COMPLETE_EVALUED = 114;
    public static final int STEP5_EXPERT_REFUSING = 115;
    // 用户端步骤
    public static final int STEP1_USER_CREATE_ORDER = 201;
    /**
     * User steps mirror the expert block with a 200 base: 201 to 207 follow the same declaration
     * order as 101 to 107 on the expert side.
     */
    public static final int STEP2_USER_WAITE_CONFIRM = 202;
    public static final int STEP3_USER_APPLYING = 203;
    public static final int STEP4_USER_APPLYED = 204;
    public static final int STEP5_USER_MEETED = 205;
    public static final int STEP2_USER_REFUSED_EXPERT = 206;
    public static final int STEP2_USER_CANCLE_EXPERT = 207;
    //  专家确认退款，正在退款中
    public static final int STEP4_USER_REFUNDING = 208;
    //  专家确认退款，退款失败。
    public static final int STEP4_USER_REFUNDED_FAILE = 209;
    //   专家确认退款，退款成功。
    public static final int STEP4_USER_REFUNDED_SUCCESS = 210;
    public static final int STEP4_USER_CANCEL_EXPERT = 211;
    public static final int STEP2_USER_CANCEL_USER = 212;
    public static final int STEP4_USER_CANCEL_USER = 213;
    public static final int STEP4_USER_CANCEL_EXPERT_FAILE = 214;
    // 买家完成服务（等待专家评价）
    public static final int STEP5_USER_COMPLETED = 215;
    public static final int STEP5_USER_COMPLAINT_SUCESS = 216;
    // 买家退款申请成功
    public static final int STEP4_USER_REFUND_SUCCESS = 217;
    // 买家退款申请失败
    public static final int STEP4_USER_REFUND_FAILE = 218;
    // 专家已约见。
    public static final int STEP4_USER_MEETING = 219;
    public static final int STEP4_USER_REFUND = 220;

    /**
     * 通过订单状态取得订单节点，未知状态返回0
     */
    public static int getStepFromOrderStatus(int status) {
        // Starting from 0 gives every status without a case the unknown result of 0.
        int step = 0;
        // Only status 1 has a case, so status 1 returns STEP2_EXPERT_NEW_ORDER (101) and any other
        // value, such as 5, returns 0.
        switch (status) {
            case 1:
                step = STEP2_EXPERT_NEW_ORDER;
                break;
        }
        return step;
    }
}
