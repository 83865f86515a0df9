/*
 * Read-only expert profile as parsed from the server: name, avatar, position, company, an IM id,
 * whether the user follows the expert, and the subjects that can be booked. Each SubjectsBean
 * keeps its price and booking count as text, alongside a snapshot number and a title.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;
import java.io.Serializable;
import java.util.List;

/**
 * 功能: 专家详情(/Expert/Detail/App): 头部信息、关注状态和可约的课题.
 */
public class ExpertDetailResponse extends BaseResponse {

    private String name;
    private String avatar;
    private String title;// 职位
    private String company;
    private String imId;// 环信id
    private boolean isFocus;// 是否已关注
    private List<SubjectsBean> subjects;// 课题

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getCompany() {
        return company;
    }

    public String getImId() {
        return imId;
    }

    public boolean isIsFocus() {
        return isFocus;
    }

    /**
     * The stored list itself is returned, not a copy, so changes made by a caller show through
     * here.
     */
    public List<SubjectsBean> getSubjects() {
        return subjects;
    }

    /**
     * 可约的课题.
     */
    public static class SubjectsBean implements Serializable {

        private String snapshotNo;// 课题快照编号, 下单时提交
        private String title;
        private String price;
        private String orderCount;// 已约人次

        public String getSnapshotNo() {
            return snapshotNo;
        }

        public String getTitle() {
            return title;
        }

        /**
         * The price stays a String here, so any arithmetic needs parsing first.
         */
        public String getPrice() {
            return price;
        }

        public String getOrderCount() {
            return orderCount;
        }
    }
}
