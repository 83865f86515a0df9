package com.galdefen.platform.bean;

/**
 * 功能: 查找项目的结果条目; 搜索接口(/ChinaIdea/List/Search)返回的条目与参赛项目列表相同.
 */
public class ChinaIdeaListSearchItemBean extends ChinaIdeaListParticipateItemBean {
}
