package com.quanotor.payment.generalflow.net.client;

public class HttpRequest {
	public void request(java.lang.Object baseActivity, java.lang.String arg1, java.lang.String json, com.quanotor.payment.generalflow.net.callback.NetCallback arg3) {
	}
}
