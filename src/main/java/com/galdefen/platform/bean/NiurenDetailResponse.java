package com.galdefen.platform.bean;

/**
 * 功能: 牛人详情; 字段与专家详情相同(含嵌套的 SubjectsBean).
 */
public class NiurenDetailResponse extends ExpertDetailResponse {
}
