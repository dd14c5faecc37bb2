/*
 * Bridges login SDK callbacks to LoginActivity. AppConfig fields and activity.failureCount are
 * updated on the callback's thread, while every toast and follow-up call is posted with
 * runOnUiThread.
 */
package com.jd.mrd.jdmobileeclp.function.login.activity;

import android.widget.Toast;

import com.jd.mrd.jdmobileeclp.AppConfig;

import jd.wjlogin_sdk.common.listener.OnLoginCallback;
import jd.wjlogin_sdk.model.FailResult;
import jd.wjlogin_sdk.model.PicDataInfo;

/**
 * 登录 SDK 的账号密码登录结果：成功时记下 pin 和 wsKey，再到服务端校验用户（结果回到
 * LoginActivity.onSuccess / onError）；失败时累计错误次数并提示。
 */
class LoginCallback implements OnLoginCallback {

	private final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		// Credentials are read from the static LoginActivity.loginHelper, which must be the same
		// instance that just logged in.
		AppConfig.pin = LoginActivity.loginHelper.getPin();
		AppConfig.wsKey = LoginActivity.loginHelper.getA2();
		activity.failureCount = 0;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The activity is passed both as the context and as the receiver of the
				// server-side check's result.
				LoginActivity.validateUser(activity, activity);
			}
		});
	}

	@Override
	public void onError(final String error) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
				activity.onError(error);
			}
		});
	}

	@Override
	public void onFail(final FailResult failResult, PicDataInfo picDataInfo) {
		// The counter is incremented before posting, so it is already current when the toast
		// appears.
		activity.failureCount++;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Falls back to a generic message when the SDK supplies no result or no message.
				String message = failResult == null ? null : failResult.getMessage();
				Toast.makeText(activity, message == null ? "登录失败" : message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
