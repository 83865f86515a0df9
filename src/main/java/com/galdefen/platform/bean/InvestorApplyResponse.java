/*
 * Adds to BaseResponse a single vcard string, read and written only through its accessors.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

/**
 *投资人申请
 */
public class InvestorApplyResponse extends BaseResponse {

    private String vcard;//vcard	String	是	名片地址

    public String getVcard() {
        return vcard;
    }

    public void setVcard(String vcard) {
        this.vcard = vcard;
    }
}
