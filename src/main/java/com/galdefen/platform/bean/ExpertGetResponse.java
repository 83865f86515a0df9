package com.galdefen.platform.bean;

/**
 * 功能: 专家认证申请详情(/Expert/Get); 字段与牛人认证申请详情相同(含嵌套的 FieldsBean).
 */
public class ExpertGetResponse extends NiurenGetResponse {
}
