package com.talrinor.payment.quanotor.counter.entity;

public class CommonCouponData {
	private java.util.List<com.talrinor.payment.quanotor.counter.entity.CommonCoupon> commonCouponList;

	public void setCommonCouponList(java.util.List<com.talrinor.payment.quanotor.counter.entity.CommonCoupon> coupons) {
		this.commonCouponList = coupons;
	}

	public java.lang.Object getCommonCouponList() {
		return (java.lang.Object) commonCouponList;
	}
}
