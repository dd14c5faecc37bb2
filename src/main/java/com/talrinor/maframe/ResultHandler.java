package com.talrinor.maframe;

public class ResultHandler<T> {
	public static void cancel(com.quanotor.payment.generalflow.core.ui.CPActivity arg0) {
	}

	protected void onFailure(int errorCode, java.lang.String message) {
	}

	protected void onFinish() {
	}

	protected boolean onStart() {
		return false;
	}

	protected void onSuccess(java.lang.Object data, java.lang.String msg) {
	}

	protected void onVerifyFailure(java.lang.String message) {
	}

	public static java.lang.Object cancel(com.talrinor.payment.quanotor.core.ui.CPActivity arg0) {
		return null;
	}

	protected void onSuccess(com.talrinor.payment.quanotor.counter.entity.CommonCouponData data, java.lang.String message) {
	}

	protected void onSuccess(com.talrinor.payment.quanotor.counter.entity.ShowPayWayResultData result, java.lang.String responseString) {
	}

	protected void onSuccess(com.talrinor.payment.quanotor.counter.entity.PayWayResultData result, java.lang.String responseString) {
	}

	protected void onSuccess(com.talrinor.payment.quanotor.counter.entity.PrizeData prizeData, java.lang.String responseStr) {
	}

	protected void onSuccess(com.talrinor.payment.quanotor.counter.entity.SmsResultInfo data, java.lang.String message) {
	}

	protected void onSuccess(com.talrinor.payment.quanotor.counter.entity.CertificateConfirmSmsData data, java.lang.String message) {
	}

	protected void onSuccess(java.lang.Void msg, java.lang.String successCode) {
	}

	protected void onSMS(java.lang.Void msg, java.lang.String smsCode) {
	}
}
