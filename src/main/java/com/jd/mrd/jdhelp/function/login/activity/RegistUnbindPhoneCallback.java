/*
 * Result of the unbind request that RegistDialogConfirmListener starts; success sends a code, so
 * it opens the same screen as a normal request.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import jd.wjlogin_sdk.common.listener.OnGetMessageCodeCallback;
import jd.wjlogin_sdk.model.FailResult;

/**
 * 解绑手机号的结果：成功后短信验证码已发送，进入输入短信验证码界面（解绑模式）；失败时提示原因。
 */
class RegistUnbindPhoneCallback implements OnGetMessageCodeCallback {

	private final RegistActivity activity;

	RegistUnbindPhoneCallback(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int expireSeconds) {
		// Clears loading in each branch before moving on.
		activity.setLoading(false);
		// true opens the code screen in unbind mode.
		RegistMessageCodeCallback.openInputMessageCode(activity, expireSeconds, true);
	}

	@Override
	public void onError(String error) {
		activity.setLoading(false);
		NeedImageCodeCallback.showMessage(activity, error);
	}

	@Override
	public void onFail(FailResult failResult) {
		activity.setLoading(false);
		NeedImageCodeCallback.showMessage(activity, failResult.getMessage());
	}
}
