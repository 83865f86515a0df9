/*
 * One row of the user's own subject list: text fields plus two review flags.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 我的课题条目(/Subject/List/My 的 list 元素, 也是可选课题).
 */
public class ExpertSubjectListMyItemBean extends Model {

    private String subjectId;
    private String snapshotNo;// 课题快照编号
    private String title;
    private String desc;
    private String price;
    private String orderCount;// 已约人次
    /**
     * Both flags are primitives that stay false unless set. An unreviewed subject (false, false)
     * and a reviewed but rejected one (true, false) differ only in review, so read the two
     * together.
     */
    private boolean review;// 是否已审核
    private boolean reviewResult;// 审核是否通过

    public String getSubjectId() {
        return subjectId;
    }

    public String getSnapshotNo() {
        return snapshotNo;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public boolean isReview() {
        return review;
    }

    public boolean isReviewResult() {
        return reviewResult;
    }
}
