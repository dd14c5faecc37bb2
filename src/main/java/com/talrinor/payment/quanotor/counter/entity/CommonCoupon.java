/*
 * Serializable coupon option with private fields behind accessors. Every field has a getter, and
 * seven also have setters, while couponPayInfo, logo and useDesc are read-only once the object is
 * filled.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class CommonCoupon implements Serializable {
	/**
	 * False until setCanUse(true) is called.
	 */
	private boolean canUse;
	private String pid;
	private String info;
	private String couponPayInfo;
	private String remark;
	/**
	 * Amounts and discount texts are kept as strings, so any arithmetic on realAmount requires
	 * parsing by the caller.
	 */
	private String realAmount;
	private String topDiscountDesc;
	private String shouldPayDesc;
	private String logo;
	private String useDesc;

	public boolean isCanUse() {
		return canUse;
	}

	public String getPid() {
		return pid;
	}

	public String getInfo() {
		return info;
	}

	public String getCouponPayInfo() {
		return couponPayInfo;
	}

	public void setCanUse(boolean canUse) {
		this.canUse = canUse;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRealAmount(String realAmount) {
		this.realAmount = realAmount;
	}

	public void setTopDiscountDesc(String topDiscountDesc) {
		this.topDiscountDesc = topDiscountDesc;
	}

	public void setShouldPayDesc(String shouldPayDesc) {
		this.shouldPayDesc = shouldPayDesc;
	}

	public String getLogo() {
		return logo;
	}

	public String getRemark() {
		return remark;
	}

	public String getUseDesc() {
		return useDesc;
	}

	public String getRealAmount() {
		return realAmount;
	}

	public String getTopDiscountDesc() {
		return topDiscountDesc;
	}

	public String getShouldPayDesc() {
		return shouldPayDesc;
	}
}
