/*
 * Result of checking the SMS code on the input screen.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.content.Intent;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * 短信验证码校验结果：通过后停止倒计时，进入设置密码界面；失败时提示原因。
 */
class CheckMessageCodeCallback implements OnCommonCallback {

	private final InputMessageCodeActivity activity;

	CheckMessageCodeCallback(InputMessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// The countdown is stopped before this screen finishes.
		activity.stopCountdown();
		Intent intent = new Intent(activity, SetPasswordActivity.class);
		// The number travels under the key "phoneNumber".
		intent.putExtra("phoneNumber", activity.phoneNum);
		activity.startActivity(intent);
		// finish removes the code screen, so back from the password screen skips it.
		activity.finish();
	}

	@Override
	public void onError(String error) {
		// Both failure paths reuse InputMobileActivity's dialog helper with the SDK text.
		InputMobileActivity.showPasswordDialog(activity, error);
	}

	@Override
	public void onFail(FailResult failResult) {
		InputMobileActivity.showPasswordDialog(activity, failResult.getMessage());
	}
}
