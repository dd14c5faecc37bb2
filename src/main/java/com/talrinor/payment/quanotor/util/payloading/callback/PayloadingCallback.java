package com.talrinor.payment.quanotor.util.payloading.callback;

public class PayloadingCallback {
	public java.lang.Object onPaySuccess(com.talrinor.payment.quanotor.counter.entity.PayResultData arg0) {
		return null;
	}

	public java.lang.Object stop() {
		return null;
	}
}
