package com.quanotor.payment.generalflow.core.ui;

public class PayUiCallback {
	public boolean onPrepare() {
		return false;
	}

	public void onSuccess(java.lang.Object result, java.io.Serializable checkError) {
	}

	public void onSmsSent(java.lang.Object data, java.io.Serializable checkError) {
	}

	public void onFailure(int statusCode, java.lang.String msg, java.lang.String resultJson) {
	}

	public void onVerifyFailure(java.lang.String msg, java.lang.String resultJson, java.lang.Object data) {
	}

	public void onFinish() {
	}

	public boolean onStart() {
		return false;
	}

	public java.lang.Object onSMS(com.quanotor.payment.generalflow.counter.entity.AuthResultData arg0, java.lang.String arg1) {
		return null;
	}

	public java.lang.Object onVerifyFailure(java.lang.String arg0, java.lang.String arg1, com.quanotor.payment.generalflow.counter.entity.ControlInfo arg2) {
		return null;
	}

	public java.lang.Object onSuccess(com.quanotor.payment.generalflow.counter.entity.AuthResultData arg0, java.lang.String arg1) {
		return null;
	}

	public java.lang.Object onSMS(java.lang.Void arg0, java.lang.String arg1) {
		return null;
	}

	public java.lang.Object onSuccess(java.lang.Void arg0, java.lang.String arg1) {
		return null;
	}
}
