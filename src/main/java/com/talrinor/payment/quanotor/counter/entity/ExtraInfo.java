package com.talrinor.payment.quanotor.counter.entity;

public class ExtraInfo {
	public java.lang.String combinId;
	public java.lang.String planId;
	public java.lang.String planPayInfo;
	public java.lang.String couponId;
	private java.lang.String couponPayInfo;
	private java.lang.String businessType;
	private java.lang.String verifyId;
	private java.lang.String verifyToken;

	public void setCouponPayInfo(java.lang.String defaultCouponPayInfo) {
		this.couponPayInfo = defaultCouponPayInfo;
	}

	public void setBusinessType(java.lang.String businessType) {
		this.businessType = businessType;
	}

	public void setVerifyId(java.lang.String verifyId) {
		this.verifyId = verifyId;
	}

	public void setVerifyToken(java.lang.String verifyToken) {
		this.verifyToken = verifyToken;
	}

	/**
	 * 白条分期计划只在首选渠道为白条时填入（见 CombinePayInfo），有计划即为白条
	 */
	public boolean topChannelIsBaiTiao() {
		return planId != null || planPayInfo != null;
	}

	public java.lang.String getBusinessType() {
		return businessType;
	}

	public java.lang.String getCouponPayInfo() {
		return couponPayInfo;
	}
}
