package com.talrinor.maframe;

public class TypedResultHandler<T1, T2, T3> {
	protected boolean onStart() {
		return false;
	}

	protected void onFailure(int status, java.lang.String message) {
	}

	protected void onSuccess(java.lang.Object data, java.lang.Object message, java.lang.Object controlInfo) {
	}

	protected void onFinish() {
	}

	protected void onVerifyFailure(java.lang.Object title, java.lang.Object controlInfo) {
	}

	protected void onInternalVerifyFailure(java.lang.String message) {
	}

	protected void onSuccess(com.talrinor.payment.quanotor.counter.entity.CardBinInfo response, java.lang.String originResponse, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo) {
	}

	protected void onFailure(int failureCode, java.lang.String message, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo) {
	}

	protected void onVerifyFailure(java.lang.String code, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo) {
	}

	protected void onSuccess(com.talrinor.payment.quanotor.counter.entity.FacePayVerifyData data, java.lang.String message, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo) {
	}

	protected void onSuccess(com.talrinor.payment.quanotor.counter.entity.FacePayOpenData data, java.lang.String message, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo) {
	}

	protected void onSuccess(com.talrinor.payment.quanotor.counter.entity.FacePayVerifyOpenData response, java.lang.String resultCode, com.talrinor.payment.quanotor.counter.entity.ControlInfo params1) {
	}

	protected void onFailure(int errorCode, java.lang.Object errorReason, java.lang.Object retData) {
	}

	protected void onVerifyFailure(java.lang.String s) {
	}

	protected void onSuccess(com.talrinor.payment.quanotor.counter.entity.PayWayResultData payWayResultData, java.lang.String message, com.talrinor.payment.quanotor.counter.entity.ControlInfo controlInfo) {
	}

	protected void onSuccess(com.talrinor.payment.quanotor.counter.entity.CertificateStatusData result, java.lang.String message) {
	}

	protected void onFailure(int error, java.lang.String errorCode, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo) {
	}

	protected void onSMS(com.quanotor.payment.generalflow.counter.entity.AuthResultData payResultData, java.lang.String payType, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo) {
	}

	protected void onVerifyFailure(java.lang.String errorCode, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo) {
	}

	protected void onSuccess(com.quanotor.payment.generalflow.counter.entity.AuthResultData payResultData, java.lang.String payType, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo) {
	}

	protected void onSMS(java.lang.Void result, java.lang.String message, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo) {
	}

	protected void onSuccess(java.lang.Void result, java.lang.String message, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo) {
	}

	protected void onSMS(java.lang.Object responseData, java.lang.Object paramData, java.lang.Object controlInfo) {
	}
}
