/*
 * Extra pay details: four public ids and infos, plus four private strings set through setters.
 * Only couponPayInfo and businessType can be read back, while verifyId and verifyToken are
 * write-only here.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class ExtraInfo {
	public String combinId;
	public String planId;
	public String planPayInfo;
	public String couponId;
	private String couponPayInfo;
	private String businessType;
	private String verifyId;
	private String verifyToken;

	public void setCouponPayInfo(String defaultCouponPayInfo) {
		this.couponPayInfo = defaultCouponPayInfo;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public void setVerifyId(String verifyId) {
		this.verifyId = verifyId;
	}

	public void setVerifyToken(String verifyToken) {
		this.verifyToken = verifyToken;
	}

	/**
	 * 白条分期计划只在首选渠道为白条时填入（见 CombinePayInfo），有计划即为白条
	 */
	public boolean topChannelIsBaiTiao() {
		// Any non-null value counts, including an empty string, so both fields must be null for
		// this to return false.
		return planId != null || planPayInfo != null;
	}

	public String getBusinessType() {
		return businessType;
	}

	public String getCouponPayInfo() {
		return couponPayInfo;
	}
}
