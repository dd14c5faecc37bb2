package com.quanotor.payment.generalflow.net.callback;

public class NetCallback {
	public void onStart() {
	}

	public void onFinish() {
	}

	public void onSuccess(com.quanotor.payment.generalflow.net.response.JdpayResponse response) {
	}

	public void onFailure(java.lang.String controlMsg, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlObject) {
	}

	public void onException(java.lang.String exceptionCode, java.lang.String exceptionMsg) {
	}

	public void onFailWithControlInfo(java.lang.String jsonCode, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo) {
	}

	public void onFail(java.lang.String jsonCode, java.lang.String errMsg) {
	}

	public void onResponse(com.quanotor.payment.generalflow.net.response.JdpayResponse jdpayResponse) {
	}

	public void onError(java.lang.String code, java.lang.String msg) {
	}

	public void onControlFailure(java.lang.String s, com.quanotor.payment.generalflow.counter.entity.ControlInfo controlInfo) {
	}

	public void onComplete() {
	}

	public void onControlInfo(java.lang.String code, com.quanotor.payment.generalflow.counter.entity.ControlInfo message) {
	}

	public void onFailure(java.lang.String code, java.lang.String message) {
	}
}
