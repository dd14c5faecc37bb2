/*
 * Serializable coupon list holder; the setter keeps the caller's list object and the getter
 * returns that same object, null until set.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 通用优惠券列表查询结果
 */
public class CommonCouponData implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<CommonCoupon> commonCouponList;

	public void setCommonCouponList(List<CommonCoupon> coupons) {
		this.commonCouponList = coupons;
	}

	public List<CommonCoupon> getCommonCouponList() {
		return commonCouponList;
	}
}
