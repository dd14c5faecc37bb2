/*
 * Serializable installment plan with a default id, a label and the option list.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 白条分期信息
 */
public class PlanInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String defaultPlanId;
	public List<ChannelInstallment> planList;
	public String planLabel;

	/** 有分期列表即有效 */
	public boolean isValid() {
		return planList != null && !planList.isEmpty();
	}

	/**
	 * Exact negation of isValid, so a null or empty planList makes it true.
	 */
	public boolean isInvalid() {
		return !isValid();
	}

	/** 按分期 id 取该期的 planPayInfo，找不到返回 null */
	public String getPlanPayInfoByPlanId(String planId) {
		// A null planId or a null list returns null at once.
		if (planId == null || planList == null) {
			return null;
		}
		// Walks the list in order, skipping null entries, and returns the first option whose pid
		// equals planId, so later duplicates are never reached. Example: with pids a, b, b and
		// planId b, it returns the first b's planPayInfo.
		for (ChannelInstallment installment : planList) {
			if (installment != null && planId.equals(installment.pid)) {
				return installment.planPayInfo;
			}
		}
		return null;
	}
}
