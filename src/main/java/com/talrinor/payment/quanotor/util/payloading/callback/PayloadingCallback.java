/*
 * Subclasses only need to override onVerifySuccess or onVerifyFailed, because onPaySuccess and
 * stop forward to them.
 */
package com.talrinor.payment.quanotor.util.payloading.callback;

import com.talrinor.payment.quanotor.counter.entity.PayResultData;

/**
 * 指纹支付loading的回调。收银台在支付成功时调用 onPaySuccess,停止loading时调用 stop;
 * 发起页覆写 onVerifySuccess / onVerifyFailed。
 */
public class PayloadingCallback {
	public void onPaySuccess(PayResultData payResultData) {
		onVerifySuccess(payResultData);
	}

	public void stop() {
		onVerifyFailed();
	}

	public void onVerifyFailed() {
	}

	public void onVerifySuccess(PayResultData payResultData) {
	}
}
