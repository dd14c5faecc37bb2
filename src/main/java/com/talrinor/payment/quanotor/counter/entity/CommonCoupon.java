package com.talrinor.payment.quanotor.counter.entity;

public class CommonCoupon implements java.io.Serializable {
	private boolean canUse;
	private java.lang.String pid;
	private java.lang.String info;
	private java.lang.String couponPayInfo;
	private java.lang.String remark;
	private java.lang.String realAmount;
	private java.lang.String topDiscountDesc;
	private java.lang.String shouldPayDesc;
	private java.lang.String logo;
	private java.lang.String useDesc;

	public boolean isCanUse() {
		return canUse;
	}

	public java.lang.String getPid() {
		return pid;
	}

	public java.lang.String getInfo() {
		return info;
	}

	public java.lang.String getCouponPayInfo() {
		return couponPayInfo;
	}

	public void setCanUse(boolean arg0) {
		this.canUse = arg0;
	}

	public void setPid(java.lang.String arg0) {
		this.pid = arg0;
	}

	public void setInfo(java.lang.String arg0) {
		this.info = arg0;
	}

	public void setRemark(java.lang.String arg0) {
		this.remark = arg0;
	}

	public void setRealAmount(java.lang.String arg0) {
		this.realAmount = arg0;
	}

	public void setTopDiscountDesc(java.lang.String arg0) {
		this.topDiscountDesc = arg0;
	}

	public void setShouldPayDesc(java.lang.String arg0) {
		this.shouldPayDesc = arg0;
	}

	public java.lang.String getLogo() {
		return logo;
	}

	public java.lang.String getRemark() {
		return remark;
	}

	public java.lang.String getUseDesc() {
		return useDesc;
	}

	public java.lang.String getRealAmount() {
		return realAmount;
	}

	public java.lang.String getTopDiscountDesc() {
		return topDiscountDesc;
	}

	public java.lang.String getShouldPayDesc() {
		return shouldPayDesc;
	}
}
