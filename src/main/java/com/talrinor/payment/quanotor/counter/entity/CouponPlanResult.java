/*
 * Coupon-driven plan result; isPlanInfoEmpty combines a stored flag with a null check.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class CouponPlanResult {
	public PlanInfo planInfo;
	public String realAmount;
	public String topDiscountDesc;
	public String shouldPayDesc;
	private boolean planInfoEmpty;

	/**
	 * A non-null planInfo whose planList is empty still yields false here unless the flag is set.
	 */
	public boolean isPlanInfoEmpty() {
		return planInfoEmpty || planInfo == null;
	}
}
