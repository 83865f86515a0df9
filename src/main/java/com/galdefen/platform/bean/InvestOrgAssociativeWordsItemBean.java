/*
 * One organisation suggestion holding an id and both names. Because it implements
 * IResponseSuccess, the same shape serves both as a list element and as a whole response.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;
import com.galdefen.base.bean.IResponseSuccess;

/**
 * 功能: 投资机构联想词条目(/InvestOrg/AssociativeWords 的 list 元素); 新建临时机构
 * (/InvestOrg/Create/Temporary)时整个响应也按它解析, 所以实现 IResponseSuccess.
 */
public class InvestOrgAssociativeWordsItemBean extends Model implements IResponseSuccess {

    private String orgId;
    private String fullName;// 机构全称
    private String shortName;// 机构简称

    public String getOrgId() {
        return orgId;
    }

    public String getFullName() {
        return fullName;
    }

    public String getShortName() {
        return shortName;
    }
}
