package com.talrinor.payment.quanotor.counter.entity;

public class PlanInfo {
	public java.lang.String defaultPlanId;
	public java.util.Collection<?> planList;
	public java.lang.Object planLabel;
	private boolean valid;
	private boolean invalid;

	public boolean isValid() {
		return valid;
	}

	public boolean isInvalid() {
		return invalid;
	}

	public java.lang.Object getPlanPayInfoByPlanId(java.lang.Object defaultPlanId) {
		return null;
	}
}
