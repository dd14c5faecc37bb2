/*
 * Poll request fields: the result-check parameter string, app id, pay parameter and business type.
 */
package com.quanotor.payment.generalflow.counter.protocol;

import com.quanotor.payment.generalflow.core.params.BaseRequestParam;

/**
 * 支付结果轮询参数
 */
public class CycleCheckParam extends BaseRequestParam {
	private static final long serialVersionUID = 1L;

	public String checkResultParam;
	public String appId;
	public String payParam;
	public String businessType;
}
