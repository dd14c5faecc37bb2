package com.talrinor.payment.quanotor.counter.protocol;

public class AccessResponse {
	private java.lang.String nextStep;
	private java.lang.String serverPin;
	private com.talrinor.payment.quanotor.counter.protocol.CertInfoParam payParam;
	private java.lang.Object appId;
	private com.talrinor.payment.quanotor.counter.entity.PayCounterData payConfig;

	public java.lang.String getNextStep() {
		return nextStep;
	}

	public java.lang.String getServerPin() {
		return serverPin;
	}

	public com.talrinor.payment.quanotor.counter.protocol.CertInfoParam getPayParam() {
		return payParam;
	}

	public java.lang.Object getAppId() {
		return appId;
	}

	public com.talrinor.payment.quanotor.counter.entity.PayCounterData getPayConfig() {
		return payConfig;
	}
}
