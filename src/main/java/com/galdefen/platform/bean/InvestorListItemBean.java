/*
 * One investor row: identity, position, both organisation names, two counters as strings, and two
 * nested lists that hold names only. Its nested beans are separate types from
 * InvestorGetResponse's, which also carry ids.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import java.io.Serializable;
import java.util.List;

/**
 * 功能: 投资人列表条目(/Investor/List 的 list 元素).
 */
public class InvestorListItemBean extends Model {

    private String uid;
    private String name;
    private String avatar;
    private String title;// 职位
    /**
     * The full and short names are independent fields, and either one may be unset while the other
     * is present.
     */
    private String orgFullName;// 机构全称
    private String orgShortName;// 机构简称
    /**
     * The counters are strings, so compare them only after parsing; as strings, "12" sorts before
     * "9".
     */
    private String receivedProjectCount;// 收到的项目数
    private String commCount;// 约谈数
    private String detailLink;
    /**
     * Null until set, so a caller iterating it must check first.
     */
    private List<CategoriesBean> categories;// 关注的行业
    private List<StagesBean> stages;// 关注的阶段

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getOrgFullName() {
        return orgFullName;
    }

    public String getOrgShortName() {
        return orgShortName;
    }

    public String getReceivedProjectCount() {
        return receivedProjectCount;
    }

    public String getCommCount() {
        return commCount;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public List<StagesBean> getStages() {
        return stages;
    }

    /**
     * 关注的行业.
     */
    public static class CategoriesBean implements Serializable {

        /**
         * Although it shares the name CategoriesBean, this is a distinct type from
         * InvestorGetResponse.CategoriesBean, and the two are not interchangeable.
         */
        private String categoryName;

        public String getCategoryName() {
            return categoryName;
        }
    }

    /**
     * 关注的融资阶段.
     */
    public static class StagesBean implements Serializable {

        /**
         * Name only, with no stage id.
         */
        private String stageName;

        public String getStageName() {
            return stageName;
        }
    }
}
