package com.quanotor.payment.generalflow.net.request;

public class HttpRequest {
	public void request(com.quanotor.payment.generalflow.counter.ui.pay.GeneralFlowActivity arg0, java.lang.String arg1, java.lang.String jsonStr, com.quanotor.payment.generalflow.net.callback.NetCallback arg3) {
	}

	public void post(java.lang.Object hostActivity, java.lang.String arg1, java.lang.String p, com.quanotor.payment.generalflow.net.callback.NetCallback arg3) {
	}

	public void send(java.lang.Object activity, java.lang.String url, java.lang.String cparam, com.quanotor.payment.generalflow.net.callback.NetCallback arg3) {
	}
}
