/*
 * Filled by queryCommonCoupons, which turns the payToken object into its string form, or null.
 */
package com.talrinor.payment.quanotor.counter.protocol;

/**
 * 查询通用优惠券列表的请求
 */
public class CouponListParam extends BaseParam {
	private static final long serialVersionUID = 1L;

	public String payChannelId;
	public String couponIdSelected;
	public String payToken;
}
