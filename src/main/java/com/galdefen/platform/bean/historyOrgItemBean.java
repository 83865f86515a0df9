package com.galdefen.platform.bean;

import com.activeandroid.Model;

/**
 * 功能: 历史融资提交参数里的一个投资机构(HistoryBean.orgs 元素).
 * 请求参数由 Jackson 按 getter 写成 JSON.
 */
public class historyOrgItemBean extends Model {

    private String orgId;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
