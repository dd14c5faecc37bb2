package com.quanotor.payment.generalflow.net.response;

public class JdpayResponse {
	private com.quanotor.payment.generalflow.counter.entity.AuthResultData resultData;

	public com.quanotor.payment.generalflow.counter.entity.AuthResultData getResultData() {
		return resultData;
	}
}
