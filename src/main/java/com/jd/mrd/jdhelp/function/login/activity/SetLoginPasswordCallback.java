/*
 * Handles the result of setting the login password. Success shows a short toast and returns to
 * login; error and failure both show their message in InputMobileActivity's password dialog.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import android.widget.Toast;

import jd.wjlogin_sdk.common.listener.OnCommonCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * 设置登录密码的结果：成功后注册完成，回到登录界面；失败时提示原因。
 */
class SetLoginPasswordCallback implements OnCommonCallback {

	private final SetPasswordActivity activity;

	SetLoginPasswordCallback(SetPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		Toast.makeText(activity, "注册成功，请登录", Toast.LENGTH_SHORT).show();
		activity.goToLogin();
	}

	@Override
	public void onError(String error) {
		InputMobileActivity.showPasswordDialog(activity, error);
	}

	@Override
	public void onFail(FailResult failResult) {
		// Unlike onError, which gets the text directly, this reads the text from the FailResult.
		InputMobileActivity.showPasswordDialog(activity, failResult.getMessage());
	}
}
