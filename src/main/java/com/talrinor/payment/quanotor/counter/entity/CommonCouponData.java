package com.talrinor.payment.quanotor.counter.entity;

public class CommonCouponData {
	private java.util.List<com.talrinor.payment.quanotor.counter.entity.CommonCoupon> commonCouponList;

	public void setCommonCouponList(java.util.List<com.talrinor.payment.quanotor.counter.entity.CommonCoupon> coupons) {
		this.commonCouponList = coupons;
	}

	public java.util.Collection<?> getCommonCouponList() {
		return (java.util.Collection<?>) commonCouponList;
	}
}
