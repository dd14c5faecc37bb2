/*
 * Chains callback methods so that each default passes its arguments to the next one until a
 * subclass overrides a step. Success ends in handleNextStep, failures in onPayFailure, verify
 * failures in the one-argument onVerifyFailure, and onFinish in onPayCompleted. All of these do
 * nothing by default. SMS results go through a long chain that leads back into onSuccess. onStart
 * ends in onPaying returning true.
 */
package com.talrinor.payment.quanotor.core.ui;

import java.io.Serializable;

/**
 * 收银台请求过程的回调。处理器调用 onPayResult / onSmsPayResult / onError / onVerifyError，
 * 默认转给页面常用的 onSuccess / onSMS / onFailure / onVerifyFailure。
 * 页面写法不一，同一回调的其它名字（onPrepare、onPaying、onPayCompleted、handleNextStep、
 * onVerifySuccess、onShowSmsPage、onPayFailure）未覆盖时依次转下去。
 */
public abstract class PayCallback {
	/**
	 * @return false 时不发送请求
	 */
	public boolean onStart() {
		// Overriding onStart, onPrepare or onPaying can each decide whether the request is sent,
		// because the default chain ends in onPaying.
		return onPrepare();
	}

	public boolean onPrepare() {
		return onPaying();
	}

	public boolean onPaying() {
		return true;
	}

	public void onFinish() {
		// Overriding onFinish without calling super skips onPayCompleted.
		onPayCompleted();
	}

	public void onPayCompleted() {
	}

	public void onCancel() {
	}

	public void onPayResult(Object data, String message) {
		// By default the data and message reach handleNextStep through onSuccess.
		onSuccess(data, message);
	}

	public void onSmsPayResult(Object data, String message) {
		onSMS(data, message);
	}

	public void onAccessResult(Object data, String message) {
		// onAccessResult, onJudgeResult, onPayAuthResult and onPinVerifyResult all end in
		// onPayResult, so one override there covers all four.
		onPayResult(data, message);
	}

	public void onJudgeResult(Object data, String message) {
		onPayResult(data, message);
	}

	public void onPayAuthResult(Object data, String message) {
		onPayResult(data, message);
	}

	public void onPinVerifyResult(Object data, String message) {
		onPayResult(data, message);
	}

	public void onSmsSent(Object data, String message) {
		// Enters the SMS chain at onSmsPayResult, which goes on to onSMS.
		onSmsPayResult(data, message);
	}

	public void onError(int errorCode, String message, String errorType) {
		// Goes through onFailure to onPayFailure, which does nothing by default.
		onFailure(errorCode, message, errorType);
	}

	public void onError(int errorCode, String message) {
		// Passes an empty error type.
		onError(errorCode, message, "");
	}

	public void onVerifyMessage(String message) {
		// Passes an empty error code and null control info, then enters the verify-failure chain.
		onVerifyError(message, "", null);
	}

	public void onVerifyError(String message, String errorCode, Object controlInfo) {
		// Default path: onVerifyFailure with three arguments, onFailureInfo, onPayError, then
		// onVerifyFailure with only the message.
		onVerifyFailure(message, errorCode, controlInfo);
	}

	public void onSuccess(Object data, Serializable message) {
		// String messages from onPayResult arrive here as Serializable, because String implements
		// it.
		handleNextStep(data, message);
	}

	public void handleNextStep(Object data, Serializable message) {
	}

	/** 请求返回的数据；未覆盖时按成功处理 */
	public void onResponse(Object data, Serializable message) {
		onSuccess(data, message);
	}

	/**
	 * 需要短信验证；未覆盖时依次转给 onSms、onSmsVerify、onNeedSms，最后按成功处理
	 */
	public void onSMS(Object data, Serializable message) {
		// The full default path is onVerifySuccess, onSms, onSmsVerify, onShowSmsPage, onNeedSms,
		// onSmsResult, onNextStep, then onSuccess; overriding any one step stops the passing at
		// that step.
		onVerifySuccess(data, message);
	}

	public void onVerifySuccess(Object data, Serializable message) {
		onSms(data, message);
	}

	public void onSms(Object data, Serializable message) {
		onSmsVerify(data, message);
	}

	public void onSmsVerify(Object data, Serializable message) {
		onShowSmsPage(data, message);
	}

	public void onShowSmsPage(Object data, Serializable message) {
		onNeedSms(data, message);
	}

	public void onNeedSms(Object data, Serializable message) {
		onSmsResult(data, message);
	}

	/**
	 * 短信结果；未覆盖时转给 onNextStep，再按成功处理
	 */
	public void onSmsResult(Object data, Serializable message) {
		onNextStep(data, message);
	}

	/**
	 * 需要继续下一步（如短信验证）；未覆盖时按成功处理
	 */
	public void onNextStep(Object data, Serializable message) {
		// Leads back into the success chain, so an SMS result that no earlier step handled reaches
		// handleNextStep.
		onSuccess(data, message);
	}

	public void onFailure(int errorCode, String message, String errorType) {
		onPayFailure(errorCode, message, errorType);
	}

	public void onPayFailure(int errorCode, String message, String errorType) {
	}

	/**
	 * 校验失败；未覆盖时转给 onFailureInfo，再转给只带提示的 onVerifyFailure
	 */
	public void onVerifyFailure(String message, String errorCode, Object controlInfo) {
		onFailureInfo(message, errorCode, controlInfo);
	}

	public void onFailureInfo(String message, String errorCode, Object controlInfo) {
		onPayError(message, errorCode, controlInfo);
	}

	/**
	 * 支付校验失败（可带控制信息）；未覆盖时转给只带提示的 onVerifyFailure
	 */
	public void onPayError(String message, String errorCode, Object controlInfo) {
		// Drops errorCode and controlInfo, so only the message reaches the last hook.
		onVerifyFailure(message);
	}

	public void onVerifyFailure(String message) {
	}
}
