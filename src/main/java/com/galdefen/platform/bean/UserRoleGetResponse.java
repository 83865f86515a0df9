/*
 * Response carrying a user's role flags and real-name application state, each as a nullable
 * Boolean read and written through getter and setter pairs.
 */
package com.galdefen.platform.bean;

import com.galdefen.base.bean.BaseResponse;

public class UserRoleGetResponse extends BaseResponse {
    /**
     * Flags are boxed Booleans, so each one can be null until a setter or deserialization assigns
     * it. Unboxing a null flag into boolean throws NullPointerException, so callers should check
     * it or compare with Boolean.TRUE.equals.
     */
    private Boolean	isRealname;
    private Boolean	isNiuren;
    private Boolean	isExpert;
    private Boolean	isInvestor;
    private Boolean	isIncubator;
    private Boolean	isCustomerService;
    private Boolean	isEntrepreneur;
    private Boolean	isAdmin;
    /**
     * These three are kept independent of isRealname and of each other. Nothing here ties them
     * together; for example, a review result may be set while realnameReviewed is still null.
     */
    private Boolean	realnameApplied;
    private Boolean	realnameReviewed;
    private Boolean realnameReviewResult;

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

    public Boolean getIsEntrepreneur() {
        return isEntrepreneur;
    }

    public void setIsEntrepreneur(Boolean isEntrepreneur) {
        this.isEntrepreneur = isEntrepreneur;
    }

    public Boolean getRealnameReviewResult() {
        return realnameReviewResult;
    }

    public void setRealnameReviewResult(Boolean realnameReviewResult) {
        this.realnameReviewResult = realnameReviewResult;
    }

    public Boolean getIsAdmin() {
		return isAdmin;
	}

	public void setIsAdmin(Boolean isAdmin) {
		this.isAdmin = isAdmin;
	}

	public Boolean getIsRealname() {
		return isRealname;
	}

	public void setIsRealname(Boolean isRealname) {
		this.isRealname = isRealname;
	}

	public Boolean getIsNiuren() {
		return isNiuren;
	}

	public void setIsNiuRen(Boolean isNiuren) {
		this.isNiuren = isNiuren;
	}
}
