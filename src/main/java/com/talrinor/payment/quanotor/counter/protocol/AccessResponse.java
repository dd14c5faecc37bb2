/*
 * Read-only holder for an access response: the next step, a server pin, order fields and the pay
 * counter config. It exposes getters only, with no setters or constructor arguments.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.counter.entity.PayCounterData;

public class AccessResponse {
	private String nextStep;
	private String serverPin;
	private String payParam;
	private String appId;
	private PayCounterData payConfig;

	public String getNextStep() {
		return nextStep;
	}

	public String getServerPin() {
		return serverPin;
	}

	public String getPayParam() {
		return payParam;
	}

	public String getAppId() {
		return appId;
	}

	public PayCounterData getPayConfig() {
		return payConfig;
	}
}
