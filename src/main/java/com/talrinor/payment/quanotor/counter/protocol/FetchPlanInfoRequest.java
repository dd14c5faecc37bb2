/*
 * Filled by getPlanInfo; planId arrives already converted to a string, or null.
 */
package com.talrinor.payment.quanotor.counter.protocol;

/**
 * 查询分期方案的请求
 */
public class FetchPlanInfoRequest extends BaseParam {
	private static final long serialVersionUID = 1L;

	public String pid;
	public String couponPayInfo;
	public String planId;
}
