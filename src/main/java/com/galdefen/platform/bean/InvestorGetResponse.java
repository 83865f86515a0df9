/*
 * The investor application detail, which also serves as the working state passed between
 * application steps. Only typeId and orgId have setters, so a step can record the current type and
 * organisation choice while the other fields stay as loaded. Both nested beans carry an id as well
 * as a name, so selections can be matched back by id.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 功能: 投资人认证申请详情(/Investor/Get); 申请各步骤之间经 Bundle 传递, 并记录本次选择的类型和机构.
 */
public class InvestorGetResponse extends BaseResponse {

    private String typeId;// 投资人类型id, 见 DatadictInvestorTypeListItemBean
    private String orgId;// 所属机构id
    private String orgFullName;
    private String orgShortName;
    private String title;// 职位
    private String email;
    /**
     * A serializer that maps by getter reads the property as foudCount, so the field and getter
     * names must change together.
     */
    private String foudCount;// 基金规模
    private String vcard;// 名片图片地址
    private List<CategoriesBean> categories;// 关注的行业
    private List<StagesBean> stages;// 关注的阶段

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgFullName() {
        return orgFullName;
    }

    public String getOrgShortName() {
        return orgShortName;
    }

    public String getTitle() {
        return title;
    }

    public String getEmail() {
        return email;
    }

    public String getFoudCount() {
        return foudCount;
    }

    public String getVcard() {
        return vcard;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public List<StagesBean> getStages() {
        return stages;
    }

    /**
     * 类型id的数值; 还没有类型(null)时返回 0, 即既非普通投资人也非机构投资人. 不是整数时抛
     * NumberFormatException.
     */
    public Integer getTypeIdNumber() {
        // The int from the null branch and the Integer from valueOf both end up boxed, and neither
        // branch yields null, so unboxing the result never throws NullPointerException. Example:
        // "2" gives 2 and null gives 0.
        return typeId == null ? 0 : Integer.valueOf(typeId);
    }

    /**
     * 关注的行业.
     */
    public static class CategoriesBean implements Serializable {

        /**
         * Having the id lets a selected category be matched by id rather than by name.
         * InvestorListItemBean's category bean carries the name only.
         */
        private String categoryId;
        private String categoryName;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }

    /**
     * 关注的融资阶段.
     */
    public static class StagesBean implements Serializable {

        /**
         * Stage id and name are kept together for the same reason.
         */
        private String stageId;
        private String stageName;

        public String getStageId() {
            return stageId;
        }

        public String getStageName() {
            return stageName;
        }
    }
}
