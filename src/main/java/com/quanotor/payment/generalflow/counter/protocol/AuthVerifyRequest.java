package com.quanotor.payment.generalflow.counter.protocol;

public class AuthVerifyRequest {
	private java.lang.String bizData;

	public void copyBaseParam(com.quanotor.payment.generalflow.counter.protocol.BaseAuthParam authParam) {
	}

	public void setBizData(java.lang.String arg0) {
		this.bizData = arg0;
	}
}
