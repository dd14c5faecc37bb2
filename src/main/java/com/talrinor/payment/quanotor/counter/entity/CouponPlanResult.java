package com.talrinor.payment.quanotor.counter.entity;

public class CouponPlanResult {
	public com.talrinor.payment.quanotor.counter.entity.PlanInfo planInfo;
	public java.lang.String realAmount;
	public java.lang.String topDiscountDesc;
	public java.lang.String shouldPayDesc;
	private boolean planInfoEmpty;

	public boolean isPlanInfoEmpty() {
		return planInfoEmpty;
	}
}
