/*
 * A mutable request payload for one financing-history entry. The caller fills it through the
 * setters, and the serializer reads it back through the matching getters.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import java.util.List;

/**
 * 功能: 添加/修改历史融资时提交的 history 参数.
 * 请求参数由 Jackson 按 getter 写成 JSON, 所以每个字段都有 getter.
 */
public class HistoryBean extends Model {

    private String no;// 历史融资编号, 修改时才有
    private String time;// 融资时间
    /**
     * Only the stage id is submitted; no stage name field exists here.
     */
    private String stageId;// 融资阶段id
    private String money;// 融资金额
    /**
     * The setter stores the caller's list itself, not a copy, so later edits to that list change
     * what gets submitted.
     */
    private List<historyOrgItemBean> orgs;// 投资机构

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<historyOrgItemBean> getOrgs() {
        return orgs;
    }

    public void setOrgs(List<historyOrgItemBean> orgs) {
        this.orgs = orgs;
    }
}
