/*
 * Public-field wrapper around a list of Coupon, null until assigned.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.util.List;

public class CouponInfoData {
	public List<Coupon> couponList;
}
