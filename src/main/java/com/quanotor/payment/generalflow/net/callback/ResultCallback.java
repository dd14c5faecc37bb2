package com.quanotor.payment.generalflow.net.callback;

public class ResultCallback {
	public void onStart() {
	}

	public void onSuccess(com.quanotor.payment.generalflow.net.response.JdpayResponse response) {
	}

	public void onVerifyFailure(java.lang.String title, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo) {
	}

	public void onFailure(java.lang.String code, java.lang.String msg) {
	}

	public void onFinish() {
	}
}
