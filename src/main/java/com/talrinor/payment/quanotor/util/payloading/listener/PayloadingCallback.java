package com.talrinor.payment.quanotor.util.payloading.listener;

public class PayloadingCallback {
	public void onVerifyFailed() {
	}

	public void onVerifySuccess(com.talrinor.payment.quanotor.counter.entity.PayResultData payResultData) {
	}
}
