package com.talrinor.payment.quanotor.core.ui;

public class PayTaskCallback {
	public boolean onStart() {
		return false;
	}

	public void onFailure(int errType, java.lang.String message, java.lang.String errCode) {
	}

	public void onSuccess(java.lang.Object resultData, java.io.Serializable sensitiveData) {
	}

	public void onNeedSms(java.lang.Object resultData, java.io.Serializable sensitiveData) {
	}

	public void onFinish() {
	}

	public void onVerifyFailure(java.lang.String message, java.lang.String errCode, java.lang.Object callbackObj) {
	}
}
