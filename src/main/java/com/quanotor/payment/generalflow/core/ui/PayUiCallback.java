/*
 * UI callback base whose methods are no-op or pass-through defaults, so subclasses override only
 * the steps they need.
 */
package com.quanotor.payment.generalflow.core.ui;

import java.io.Serializable;

/**
 * 收银台请求的界面回调；子类只覆写关心的步骤
 */
public class PayUiCallback {
	/**
	 * 请求发出前调用，返回 false 取消请求
	 */
	public boolean onPrepare() {
		return true;
	}

	/**
	 * Delegates to onPrepare, so overriding either method decides whether the request goes ahead;
	 * the default answer is true.
	 */
	public boolean onStart() {
		return onPrepare();
	}

	public void onSuccess(Object result, Serializable message) {
	}

	/**
	 * 短信已发送
	 */
	public void onSmsSent(Object data, Serializable message) {
	}

	/**
	 * Forwards to onSmsSent, so subclasses need to override only onSmsSent.
	 */
	public void onSMS(Object data, String message) {
		onSmsSent(data, message);
	}

	public void onFailure(int statusCode, String msg, String resultJson) {
	}

	public void onVerifyFailure(String msg, String resultJson, Object data) {
	}

	public void onFinish() {
	}
}
