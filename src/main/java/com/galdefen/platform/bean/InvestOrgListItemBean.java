/*
 * One investment-organisation row. It holds display strings, counts kept as strings, and two
 * nested lists that carry only names, one for stages and one for industries.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import java.io.Serializable;
import java.util.List;

/**
 * 功能: 投资机构列表条目(/InvestOrg/List 的 list 元素).
 */
public class InvestOrgListItemBean extends Model {

    private String orgId;
    private String shortName;
    private String logo;
    private String cityName;
    /**
     * The counts arrive as strings. Parse them before doing arithmetic or sorting, because as
     * strings "10" sorts before "9".
     */
    private String investorCount;// 入驻投资人数
    private String caseCount;// 投资案例数
    private String detailLink;
    /**
     * Both lists are null until set, so a caller joining names for display must check for null as
     * well as for empty.
     */
    private List<FinancingStagesBean> financingStages;// 投资阶段
    private List<IndustryCategoriesBean> industryCategories;// 投资行业

    public String getOrgId() {
        return orgId;
    }

    public String getShortName() {
        return shortName;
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

    public List<FinancingStagesBean> getFinancingStages() {
        return financingStages;
    }

    public List<IndustryCategoriesBean> getIndustryCategories() {
        return industryCategories;
    }

    /**
     * 投资的融资阶段.
     */
    public static class FinancingStagesBean implements Serializable {

        /**
         * Only the name is carried, with no stage id, so entries cannot be matched back to a stage
         * list by id.
         */
        private String stageName;

        public String getStageName() {
            return stageName;
        }
    }

    /**
     * 投资的行业.
     */
    public static class IndustryCategoriesBean implements Serializable {

        /**
         * The same holds for industries: name only, no category id.
         */
        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }
    }
}
