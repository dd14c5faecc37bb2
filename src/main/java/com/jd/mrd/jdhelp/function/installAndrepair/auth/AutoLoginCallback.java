/*
 * Each check in AuthorizeMatchUtils.checkAutoLogin calls exactly one of these two methods.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.auth;

/**
 * 自动登录检查的结果：已有有效登录凭证时 onLoginReady，否则 onAutoLoginFailed（带原因）。
 */
public interface AutoLoginCallback {

	void onLoginReady();

	void onAutoLoginFailed(String error);
}
