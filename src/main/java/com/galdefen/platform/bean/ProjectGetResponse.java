/*
 * The full editable view of one project, returned by several create and update calls, so every
 * editing screen starts from the same shape. Top-level scalars are strings, the optional financing
 * plan is a single object, and the repeatable sections are lists of nested beans. Only the
 * market-data beans have setters, so they are the one part that can be changed after loading;
 * every other section is read-only here. projectImages is an ArrayList of strings, the type that
 * Bundle.putStringArrayList accepts.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.util.assign.IGetTitleContent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 项目详情(/Project/Get, /Project/Create, /Project/Update/Base, /ChinaIdea/Participate 的返回).
 * 整个对象会放进 Intent/Bundle 传给各编辑页, 所以嵌套 bean 都是 Serializable.
 */
public class ProjectGetResponse extends BaseResponse {

    private String projectId;
    private String projectName;
    private String logo;
    private String synopsis;// 项目简介
    private String description;// 项目描述
    private String website;
    private String video;
    private String detailLink;
    /**
     * This is the project's current stage. The financing plan has its own stageId, and the two are
     * independent fields.
     */
    private String stageId;// 项目阶段id
    private String industryCategoryId;// 行业分类id
    private String countryId;
    private String provinceId;
    /**
     * Location is kept as three ids plus a display cityName. Nothing here derives the name from
     * cityId.
     */
    private String cityId;
    private String cityName;
    /**
     * Declared as ArrayList rather than List, so it can go into a Bundle list putter without
     * copying.
     */
    private ArrayList<String> projectImages;// 描述图片地址
    /**
     * Callers must null-check it before reading money, stageId or unitId.
     */
    private ProjectFinancingPlanBean projectFinancingPlan;// 融资计划, 没有时为 null
    private List<ProjectFinancingHistoriesBean> projectFinancingHistories;// 历史融资
    private List<ProjectMembersBean> projectMembers;// 核心成员
    /**
     * Grouped by category: each element holds one category and its items, so a value is found by
     * category first and then by dataId.
     */
    private ArrayList<ProjectMarketDataBean> projectMarketData;// 运营数据
    /**
     * Each step carries its own time string and event, and the list order is whatever was
     * received.
     */
    private ArrayList<ProjectStepsBean> projectSteps;// 项目进程

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getLogo() {
        return logo;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getDescription() {
        return description;
    }

    public String getWebsite() {
        return website;
    }

    public String getVideo() {
        return video;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public String getStageId() {
        return stageId;
    }

    public String getIndustryCategoryId() {
        return industryCategoryId;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public ArrayList<String> getProjectImages() {
        return projectImages;
    }

    public ProjectFinancingPlanBean getProjectFinancingPlan() {
        return projectFinancingPlan;
    }

    public List<ProjectFinancingHistoriesBean> getProjectFinancingHistories() {
        return projectFinancingHistories;
    }

    public List<ProjectMembersBean> getProjectMembers() {
        return projectMembers;
    }

    public ArrayList<ProjectMarketDataBean> getProjectMarketData() {
        return projectMarketData;
    }

    public ArrayList<ProjectStepsBean> getProjectSteps() {
        return projectSteps;
    }

    /**
     * 融资计划: 金额及所选阶段、金额单位的 id.
     */
    public static class ProjectFinancingPlanBean implements Serializable {

        /**
         * The money string has no unit of its own; it only makes sense together with unitId.
         */
        private String money;
        private String stageId;
        private String unitId;

        public String getMoney() {
            return money;
        }

        public String getStageId() {
            return stageId;
        }

        public String getUnitId() {
            return unitId;
        }
    }

    /**
     * 一次历史融资.
     */
    public static class ProjectFinancingHistoriesBean implements Serializable {

        private String no;// 编号, 修改/删除时提交
        /**
         * Parse this before formatting or comparing, because string order is lexical, not numeric.
         */
        private String time;// 时间戳
        private String stageId;
        /**
         * Both the stage id and the stage name are returned, so the name can be shown without a
         * lookup. HistoryBean submits only the id.
         */
        private String stageName;
        /**
         * For example, "300" here means 3,000,000.
         */
        private String money;// 金额(万)
        /**
         * Each entry carries an id and both names.
         */
        private List<OrgsBean> orgs;// 投资机构

        public String getNo() {
            return no;
        }

        public String getTime() {
            return time;
        }

        public String getStageId() {
            return stageId;
        }

        public String getStageName() {
            return stageName;
        }

        public String getMoney() {
            return money;
        }

        public List<OrgsBean> getOrgs() {
            return orgs;
        }

        /**
         * 投资机构(也是 /InvestOrg/AssociativeWords 的 list 元素).
         */
        public static class OrgsBean implements Serializable {

            /**
             * The same three fields as InvestOrgAssociativeWordsItemBean, but the two are separate
             * types.
             */
            private String orgId;
            private String shortName;
            private String fullName;

            public String getOrgId() {
                return orgId;
            }

            public String getShortName() {
                return shortName;
            }

            public String getFullName() {
                return fullName;
            }
        }
    }

    /**
     * 核心成员.
     */
    public static class ProjectMembersBean implements Serializable {

        private String no;// 编号, 修改/删除时提交
        private String name;
        private String title;// 职位
        /**
         * An address only. A replacement upload goes through MembersBean.avatarBody, because this
         * bean has no setters.
         */
        private String avatar;
        private String synopsis;

        public String getNo() {
            return no;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSynopsis() {
            return synopsis;
        }
    }

    /**
     * 一类运营数据及其各项.
     */
    public static class ProjectMarketDataBean implements Serializable {

        /**
         * Unlike the other nested beans, this one and DataBean have setters, so their contents can
         * be changed after loading.
         */
        private String categoryId;
        private String categoryName;
        /**
         * The setter stores the given list itself, so later changes to that list show through
         * getData.
         */
        private List<DataBean> data;

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * 一项运营数据; 作为 IGetTitleContent 交给 GaldefenEditTextInfoLinearLayout 显示:
         * 标题为 title, 内容为 dataValue.
         */
        public static class DataBean implements IGetTitleContent, Serializable {

            /**
             * dataId identifies an item within its category.
             */
            private String dataId;
            private String title;
            private String dataValue;

            public String getDataId() {
                return dataId;
            }

            public void setDataId(String dataId) {
                this.dataId = dataId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDataValue() {
                return dataValue;
            }

            public void setDataValue(String dataValue) {
                this.dataValue = dataValue;
            }

            @Override
            public String getSelectName() {
                // Returns the value, not the title, so any consumer of the selection name sees the
                // entered data. For example, title "users" with dataValue "1200" gives "1200".
                return dataValue;
            }
        }
    }

    /**
     * 项目进程中的一步.
     */
    public static class ProjectStepsBean implements Serializable {

        private String no;// 编号, 修改/删除时提交
        /**
         * Compare times only after parsing, because as strings "999" sorts after "1000".
         */
        private String time;// 时间戳
        private String event;// 事件

        public String getNo() {
            return no;
        }

        public String getTime() {
            return time;
        }

        public String getEvent() {
            return event;
        }
    }
}
