/*
 * Decides at startup whether the stored login can be reused. It reports ready only when the helper
 * exists, reports a login and holds an A2 credential; otherwise it reports failure with a fixed
 * message.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.auth;

import jd.wjlogin_sdk.common.WJLoginHelper;

/**
 * 启动时检查能否自动登录：登录 SDK 里有未过期的登录凭证（A2）且有账号时可直接进入，否则需重新登录。
 */
public class AuthorizeMatchUtils {

	public static void checkAutoLogin(WJLoginHelper loginHelper, AutoLoginCallback callback) {
		// With no callback there is nobody to tell, so nothing is checked.
		if (callback == null) {
			return;
		}
		if (loginHelper != null && loginHelper.hasLogin() && loginHelper.isExistsA2()) {
			callback.onLoginReady();
		} else {
			callback.onAutoLoginFailed("登录已失效，请重新登录");
		}
	}
}
