/*
 * Holds a user's profile and settings: ids, names, counts, balance, messaging-account values, and
 * role and notification flags. Count-like values arrive as strings, and the *Number helpers parse
 * them, falling back to a default instead of throwing. Boolean flags are boxed and may be null.
 * Four getters turn null into false and write it back, while the rest pass null through. Three
 * empty subclasses reuse this exact shape for different responses.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;
import com.galdefen.base.bean.IUserInfo;

/**
 * Extends BaseResponse, so response-level fields come from there. It also implements IUserInfo, so
 * code can handle this data through that interface.
 */
public class UserInfoBean extends BaseResponse implements IUserInfo {

    private static final long serialVersionUID = 9005124489567967483L;
    /**
     * available, freeze and balance are kept as strings; of these, only freeze has a parsing
     * helper.
     */
    private String available;
    private String provinceId;
    private String cityId;
    private String districtId;
    private String countryId;
    private String uid;
    private String name;
    private String nick;
    private String avatar;
    private String idPhoto1;
    private String backgroundWall;
    private String freeze;
    private String balance;
    private String signature;
    private String alipay;
    /**
     * Counts are stored as strings as received; read them as numbers through the matching *Number
     * getters.
     */
    private String collectCount;
    private String focusCount;
    private String fansCount;
    private String imId;
    private String imPassword;
    private String firstName;
    private String middleName;
    private String lastName;
    private String mobile;
    private String countryCode;
    /**
     * The three realname fields are independent nullable Booleans. Nothing here keeps them
     * consistent with one another or with isRealname.
     */
    private Boolean realnameApplied;
    private Boolean realnameReviewResult;
    private Boolean realnameReviewed;

    /**
     * Boxed flags: a missing value stays null. Unboxing one to boolean without a null check throws
     * NullPointerException, except where the getter substitutes false.
     */
    private Boolean isRealname;
    private Boolean isVoice;
    private Boolean isVibrate;
    private Boolean isAdmin;
    private Boolean isMsg;
    private Boolean isExpert;
    private Boolean isIncubator;
    private Boolean isInvestor;

    private Boolean enabled;
    private Boolean isMsgDetail;
    private Boolean isCustomerService;
    private Boolean isEntrepreneur;
    public String getBackgroundWall() {
        return backgroundWall;
    }

    public void setBackgroundWall(String backgroundWall) {
        this.backgroundWall = backgroundWall;
    }

    public String getIdPhoto1() {
        return idPhoto1;
    }

    public void setIdPhoto1(String idPhoto1) {
        this.idPhoto1 = idPhoto1;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * May return null, so check it before unboxing.
     */
    public Boolean getIsInvestor() {
        return isInvestor;
    }

    public void setIsInvestor(Boolean isInvestor) {
        this.isInvestor = isInvestor;
    }

    public Boolean getRealnameApplied() {
        return realnameApplied;
    }

    public void setRealnameApplied(Boolean realnameApplied) {
        this.realnameApplied = realnameApplied;
    }

    public String getAvailable() {
        return available;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public String getFocusCount() {
        return focusCount;
    }

    /**
     * Parses focusCount and returns 0 when parsing fails for any reason. For example, "12" gives
     * 12, while null, "12.5" or "2147483648" (beyond int range) all give 0. The result is never
     * null.
     */
    public Integer getFocusCountNumber() {
        int number = 0;
        try {
            number = Integer.parseInt(focusCount);
        } catch (Exception e) {
            // not a number: keep the default
        }
        return number;
    }

    public void setFocusCount(String focusCount) {
        this.focusCount = focusCount;
    }

    public Boolean getIsMsg() {
        // Null is replaced by false and stored. After the first read the field stays non-null
        // until setIsMsg(null) is called again.
        if (isMsg == null) {
            isMsg = false;
        }
        return isMsg;
    }

    public void setIsMsg(Boolean isMsg) {
        this.isMsg = isMsg;
    }

    public String getFansCount() {
        return fansCount;
    }

    /**
     * Uses the same 0 fallback as getFocusCountNumber, so a missing or unparseable fansCount
     * yields 0.
     */
    public Integer getFansCountNumber() {
        int number = 0;
        try {
            number = Integer.parseInt(fansCount);
        } catch (Exception e) {
            // not a number: keep the default
        }
        return number;
    }

    public void setFansCount(String fansCount) {
        this.fansCount = fansCount;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns the stored value as is; unlike getIsMsg, null is not turned into false here.
     */
    public Boolean getIsRealname() {
        return isRealname;
    }

    public void setIsRealname(Boolean isRealname) {
        this.isRealname = isRealname;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Defaults null to false and stores it, as getIsMsg does.
     */
    public Boolean getIsMsgDetail() {
        if (isMsgDetail == null) {
            isMsgDetail = false;
        }
        return isMsgDetail;
    }

    public void setIsMsgDetail(Boolean isMsgDetail) {
        this.isMsgDetail = isMsgDetail;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFreeze() {
        return freeze;
    }

    /**
     * Parses freeze with the same 0 fallback, so "" and "abc" both give 0.
     */
    public Integer getFreezeNumber() {
        int number = 0;
        try {
            number = Integer.parseInt(freeze);
        } catch (Exception e) {
            // not a number: keep the default
        }
        return number;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    /**
     * Returned as text with no numeric helper, so callers must parse it themselves.
     */
    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Null until a value is set; a null here does not mean false.
     */
    public Boolean getRealnameReviewResult() {
        return realnameReviewResult;
    }

    public void setRealnameReviewResult(Boolean realnameReviewResult) {
        this.realnameReviewResult = realnameReviewResult;
    }

    public Boolean getRealnameReviewed() {
        return realnameReviewed;
    }

    public void setRealnameReviewed(Boolean realnameReviewed) {
        this.realnameReviewed = realnameReviewed;
    }

    public Boolean getIsExpert() {
        return isExpert;
    }

    public void setIsExpert(Boolean isExpert) {
        this.isExpert = isExpert;
    }

    public Boolean getIsCustomerService() {
        return isCustomerService;
    }

    public void setIsCustomerService(Boolean isCustomerService) {
        this.isCustomerService = isCustomerService;
    }

    public Boolean getIsIncubator() {
        return isIncubator;
    }

    public void setIsIncubator(Boolean isIncubator) {
        this.isIncubator = isIncubator;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCollectCount() {
        return collectCount;
    }

    /**
     * Parses collectCount with the same 0 fallback used by the other count helpers.
     */
    public Integer getCollectCountNumber() {
        int number = 0;
        try {
            number = Integer.parseInt(collectCount);
        } catch (Exception e) {
            // not a number: keep the default
        }
        return number;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    /**
     * Returns the stored Boolean unchanged, null included.
     */
    public Boolean getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(Boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getProvinceId() {
        return provinceId;
    }

    /**
     * Starts from 8601 instead of 0, so a null or non-numeric provinceId yields 8601, while "44"
     * yields 44. ProvinceBean.getProvinceIdNumber throws in the same case instead.
     */
    public Integer getProvinceIdNumber() {
        int number = 8601;
        try {
            number = Integer.parseInt(provinceId);
        } catch (Exception e) {
            // not a number: keep the default
        }
        return number;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Defaults null to false and writes it back, as getIsMsg does.
     */
    public Boolean getIsVibrate() {
        if (isVibrate == null) {
            isVibrate = false;
        }
        return isVibrate;
    }

    public void setIsVibrate(Boolean isVibrate) {
        this.isVibrate = isVibrate;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    /**
     * Applies the same stored false default as getIsVibrate.
     */
    public Boolean getIsVoice() {
        if (isVoice == null) {
            isVoice = false;
        }
        return isVoice;
    }

    public void setIsVoice(Boolean isVoice) {
        this.isVoice = isVoice;
    }

    /**
     * Has no default and may return null.
     */
    public Boolean getIsEntrepreneur() {
        return isEntrepreneur;
    }

    public void setIsEntrepreneur(Boolean isEntrepreneur) {
        this.isEntrepreneur = isEntrepreneur;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImPassword() {
        return imPassword;
    }

    public void setImPassword(String imPassword) {
        this.imPassword = imPassword;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }
}
