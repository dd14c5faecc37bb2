package com.talrinor.payment.quanotor.core.ui;

public class PayCallback {
	public boolean onStart() {
		return false;
	}

	public java.lang.Object onFinish() {
		return null;
	}

	public java.lang.Object onPayResult(com.talrinor.payment.quanotor.counter.entity.PayResultData arg0, java.lang.String arg1) {
		return null;
	}

	public java.lang.Object onSmsPayResult(com.talrinor.payment.quanotor.counter.entity.PayResultData arg0, java.lang.String arg1) {
		return null;
	}

	public java.lang.Object onError(int arg0, java.lang.String arg1, java.lang.String arg2) {
		return null;
	}

	public java.lang.Object onVerifyError(java.lang.String arg0, java.lang.String arg1, com.talrinor.payment.quanotor.counter.entity.ControlInfo arg2) {
		return null;
	}

	public java.lang.Object onVerifyError(java.lang.String arg0, java.lang.String arg1, java.lang.Object arg2) {
		return null;
	}

	public java.lang.Object onPayResult(com.talrinor.payment.quanotor.counter.entity.PayCounterData arg0, java.lang.String arg1) {
		return null;
	}

	public java.lang.Object onAccessResult(com.talrinor.payment.quanotor.counter.protocol.AccessResponse arg0, java.lang.String arg1) {
		return null;
	}

	public java.lang.Object onPinVerifyResult(com.talrinor.payment.quanotor.counter.entity.PinVerifyInfo arg0, java.lang.String arg1) {
		return null;
	}

	public java.lang.Object onJudgeResult(com.talrinor.payment.quanotor.counter.entity.H5Info arg0, java.lang.String arg1) {
		return null;
	}

	public java.lang.Object onPayAuthResult(com.talrinor.payment.quanotor.counter.entity.PayAuthInfo arg0, java.lang.String arg1) {
		return null;
	}

	public java.lang.Object onSmsSent(com.talrinor.payment.quanotor.counter.entity.PayAuthInfo arg0, java.lang.String arg1) {
		return null;
	}

	public void onSuccess(java.lang.Object data, java.io.Serializable msg) {
	}

	public void onPayError(java.lang.String msg, java.lang.String data, java.lang.Object controlInfoObj) {
	}

	public void onNextStep(java.lang.Object data, java.io.Serializable msg) {
	}

	public boolean onPrepare() {
		return false;
	}

	public void onSMS(java.lang.Object result, java.io.Serializable tag) {
	}

	public void onVerifyFailure(java.lang.String code, java.lang.String failMsg, java.lang.Object exInfo) {
	}

	public void onFailure(int failure, java.lang.String failMsg, java.lang.String logicData) {
	}

	public void onPayFailure(int resultCode, java.lang.String message, java.lang.String errorCode) {
	}

	public boolean onPaying() {
		return false;
	}

	public void handleNextStep(java.lang.Object o, java.io.Serializable serializable) {
	}

	public void onPayCompleted() {
	}

	public void onShowSmsPage(java.lang.Object o, java.io.Serializable serializable) {
	}

	public void onSmsVerify(java.lang.Object data, java.io.Serializable serializable) {
	}

	public void onSms(java.lang.Object data, java.io.Serializable totalFee) {
	}

	public void onSmsResult(java.lang.Object responseData, java.io.Serializable bindcardData) {
	}

	public void onVerifyFailure(java.lang.String errorInfo) {
	}

	public void onFailureInfo(java.lang.String errorCodeDesc, java.lang.String flag, java.lang.Object responseData) {
	}

	public void onError(int errorCode, java.lang.String errorCodeDesc) {
	}

	public void onVerifySuccess(java.lang.Object protocol, java.io.Serializable extraData) {
	}

	public void onResponse(java.lang.Object responseData, java.io.Serializable oid) {
	}
}
