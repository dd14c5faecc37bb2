package com.branorio.network.protocol;

public class RESTRequestParam {
	public RESTRequestParam(java.lang.Object arg0, com.quanotor.payment.generalflow.counter.protocol.SmsPayParam arg1) {
	}

	public RESTRequestParam() {
	}
}
