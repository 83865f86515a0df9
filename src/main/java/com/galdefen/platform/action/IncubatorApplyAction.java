/*
 * Declares the single call that submits an incubator application.
 */
package com.galdefen.platform.action;

/**
 * 申请接口
 */
public interface IncubatorApplyAction {
    void IncubatorApply(String incubatorId,String branchId, String projectId, int  demandCount, String applyReason);
}
