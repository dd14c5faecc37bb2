/*
 * Result of asking the SDK to resend the SMS code.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import jd.wjlogin_sdk.common.listener.OnGetMessageCodeCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * 重新获取短信验证码的结果：成功后按新的有效秒数重新倒计时；失败时提示原因。
 */
class GetMessageCodeCallback implements OnGetMessageCodeCallback {

	private final InputMessageCodeActivity activity;

	GetMessageCodeCallback(InputMessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int expireSeconds) {
		// Stops the running countdown before storing the new lifetime in the static expireSeconds
		// that MessageCodeCountdownTask reads, then restarts, so the new count starts from its
		// first tick.
		activity.stopCountdown();
		InputMessageCodeActivity.expireSeconds = expireSeconds;
		activity.startCountdown();
	}

	@Override
	public void onError(String error) {
		// Errors reuse InputMobileActivity's dialog helper.
		InputMobileActivity.showPasswordDialog(activity, error);
	}

	@Override
	public void onFail(FailResult failResult) {
		InputMobileActivity.showPasswordDialog(activity, failResult.getMessage());
	}
}
