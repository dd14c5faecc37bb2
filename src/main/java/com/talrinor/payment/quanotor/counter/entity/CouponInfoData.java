package com.talrinor.payment.quanotor.counter.entity;

public class CouponInfoData {
	public java.util.List<com.talrinor.payment.quanotor.counter.entity.Coupon> couponList;
}
