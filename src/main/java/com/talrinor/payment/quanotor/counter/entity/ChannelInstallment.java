/*
 * Serializable installment option made of public fields.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

/**
 * 单个分期选项
 */
public class ChannelInstallment implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Matched against the requested id in PlanInfo.getPlanPayInfoByPlanId, which then returns this
	 * option's planPayInfo.
	 */
	public String pid;
	public String planPayInfo;
	public String logo;
	public String info;
	public boolean canUse;
	public String selectInfo;
	public String remark;
}
