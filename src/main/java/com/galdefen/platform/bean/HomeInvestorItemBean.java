package com.galdefen.platform.bean;

/**
 * 功能: 首页推荐投资人条目(/App/Home 的 investors 元素); 字段与投资人列表条目相同(含嵌套的
 * CategoriesBean/StagesBean), 另有所在城市.
 */
public class HomeInvestorItemBean extends InvestorListItemBean {

    private String cityName;

    public String getCityName() {
        return cityName;
    }
}
