package com.talrinor.payment.quanotor.core.ui;

public class CounterPayCallback {
	public void onFailure(int code, java.lang.String message, java.lang.String errorCode) {
	}

	public void onSuccess(java.lang.Object data, java.io.Serializable message) {
	}

	public void onVerifyFailure(java.lang.String message, java.lang.String errorCode, java.lang.Object control) {
	}

	public boolean onStart() {
		return false;
	}

	public void onFinish() {
	}

	public void onSMS(java.lang.Object data, java.io.Serializable message) {
	}
}
