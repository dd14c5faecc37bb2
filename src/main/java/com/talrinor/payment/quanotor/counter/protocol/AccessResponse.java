package com.talrinor.payment.quanotor.counter.protocol;

public class AccessResponse {
	private java.lang.String nextStep;
	private java.lang.String serverPin;
	private java.lang.String payParam;
	private java.lang.String appId;
	private com.talrinor.payment.quanotor.counter.entity.PayCounterData payConfig;

	public java.lang.String getNextStep() {
		return nextStep;
	}

	public java.lang.String getServerPin() {
		return serverPin;
	}

	public java.lang.String getPayParam() {
		return payParam;
	}

	public java.lang.String getAppId() {
		return appId;
	}

	public com.talrinor.payment.quanotor.counter.entity.PayCounterData getPayConfig() {
		return payConfig;
	}
}
