/*
 * One collected organisation row. Its layout mirrors InvestOrgListItemBean but uses fullName
 * instead of shortName, and it has its own top-level Model types for stages and industries.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import java.util.List;

/**
 * 功能: 我收藏的投资机构条目(/User/Collect/List 机构类的 list 元素).
 */
public class MyCollectsInvestItemBean extends Model {

    private String orgId;
    private String fullName;
    private String logo;
    private String cityName;
    /**
     * Kept as a string like the other count, so parse it before any arithmetic.
     */
    private String investorCount;// 入驻投资人数
    private String caseCount;// 投资案例数
    private String detailLink;
    /**
     * The elements are MyCollectsInvestItemStagesBean, not
     * InvestOrgListItemBean.FinancingStagesBean, so code typed on one row's element types cannot
     * take the other's.
     */
    private List<MyCollectsInvestItemStagesBean> financingStages;
    private List<MyCollectsInvestItemCategoriesBean> industryCategories;

    public String getOrgId() {
        return orgId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getLogo() {
        return logo;
    }

    public String getCityName() {
        return cityName;
    }

    public String getInvestorCount() {
        return investorCount;
    }

    public String getCaseCount() {
        return caseCount;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public List<MyCollectsInvestItemStagesBean> getFinancingStages() {
        return financingStages;
    }

    public List<MyCollectsInvestItemCategoriesBean> getIndustryCategories() {
        return industryCategories;
    }
}
