package com.galdefen.platform.action;

/**
 * Submits feedback text. The implementation rejects empty text before sending.
 */
public interface IReportProblemAction {
    /**
     * 提交反馈意见
     *
     * @param feedbackContent 反馈内容
     */
    void submit(String feedbackContent);
}
