/*
 * Base callback for network requests. The requesting side calls the final notify methods, and each
 * one fans out to several overridable hooks that do nothing by default, so a subclass overrides
 * whichever name it uses. The hooks run in the order written, so a subclass that overrides more
 * than one name for the same event receives that event more than once.
 */
package com.quanotor.payment.generalflow.net.callback;

import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.net.response.JdpayResponse;

/**
 * 网络请求回调。请求方通过 notifyXxx 分发，各页面覆写自己关心的回调（同一事件有几种名称）。
 */
public class NetCallback {

	public final void notifyStart() {
		onStart();
	}

	public final void notifySuccess(JdpayResponse response) {
		onSuccess(response);
		onResponse(response);
	}

	/**
	 * 带风控信息的失败
	 */
	public final void notifyControl(String code, String message, ControlInfo controlInfo) {
		// The two onFailure overloads are told apart by their second argument: a ControlInfo
		// selects this one, and a String selects the one taking a code and a message.
		onFailure(message, controlInfo);
		onFailWithControlInfo(message, controlInfo);
		onControlFailure(message, controlInfo);
		// Only this hook receives the code; the three hooks above receive the message.
		onControlInfo(code, controlInfo);
	}

	/**
	 * 业务失败或网络异常
	 */
	public final void notifyError(String code, String message) {
		onFailure(code, message);
		onFail(code, message);
		onError(code, message);
		onException(code, message);
	}

	public final void notifyFinish() {
		onFinish();
		onComplete();
	}

	public void onStart() {
	}

	public void onFinish() {
	}

	public void onSuccess(JdpayResponse response) {
	}

	public void onFailure(String controlMsg, ControlInfo controlObject) {
	}

	public void onException(String exceptionCode, String exceptionMsg) {
	}

	public void onFailWithControlInfo(String jsonCode, ControlInfo controlInfo) {
	}

	public void onFail(String jsonCode, String errMsg) {
	}

	public void onResponse(JdpayResponse jdpayResponse) {
	}

	public void onError(String code, String msg) {
	}

	public void onControlFailure(String s, ControlInfo controlInfo) {
	}

	public void onComplete() {
	}

	public void onControlInfo(String code, ControlInfo message) {
	}

	public void onFailure(String code, String message) {
	}
}
