/*
 * Adds no behaviour; every callback result is handled exactly as GetMessageCodeCallback handles
 * it.
 */
package com.jd.mrd.jdhelp.function.login.activity;

/**
 * 解绑模式下重新获取验证码（解绑手机号）的结果，处理同 GetMessageCodeCallback。
 */
class UnbindPhoneCallback extends GetMessageCodeCallback {

	UnbindPhoneCallback(InputMessageCodeActivity activity) {
		super(activity);
	}
}
