/*
 * Holds one investment case as an ActiveAndroid Model: id, name, description, logo, amount and
 * financing stage. Amount and stage id are stored as strings, and two helpers turn them into
 * numbers, each falling back to -1 instead of throwing.
 */
package com.galdefen.platform.bean;

import com.activeandroid.Model;

public class InvestorCaseListMyItemBean extends Model{
    private String caseId;// 	String	是	案例Id
    private String caseName;// 	String	是	案例名称
    private String desc;// 	String	否	案例描述
    private String logo;// String	是	案列Logo
    private String capital;// String	是	案列金额
    private String financingStageId;// 	String	是	阶段id
    private String financingStageName;// 	String	是	阶段名称

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    // 金额无法解析时返回 -1
    public Double getCapitalNum(){
        // Catching Exception also covers a null capital, since parseDouble throws
        // NullPointerException on null. Example: 12.5 gives 12.5 and abc gives -1; a real amount
        // of -1 reads the same as a failure.
        Double capitalNum;
        try {
            capitalNum = Double.parseDouble(capital);
        } catch (Exception e) {
            capitalNum = -1d;
        }
        return capitalNum;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public String getFinancingStageId() {
        return financingStageId;
    }

    public int getFinancingStageIdNumber() {
        // Example: 3 gives 3, while A1, or 99999999999 which overflows int, gives -1.
        int num = -1;
        try {
            num = Integer.parseInt(financingStageId);
        } catch (Exception e) {
            // 包括空指针异常
        }
        return num;
    }

    public void setFinancingStageId(String financingStageId) {
        this.financingStageId = financingStageId;
    }

    public String getFinancingStageName() {
        return financingStageName;
    }

    public void setFinancingStageName(String financingStageName) {
        this.financingStageName = financingStageName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
