package com.galdefen.platform.bean;

/**
 * 专家课题选择支付方式
 */
public class ExpertSubjectOrderPayChooseMethodResponse extends ApplyResponse {

}
