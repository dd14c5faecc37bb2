/*
 * Decides where startup goes next based on AppConfig.pin. When pin is empty, it first fills pin
 * and wsKey from the login SDK's saved state. It then starts the chosen screen and finishes the
 * current one so it does not stay in the back stack.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jd.mrd.jdmobileeclp.AppConfig;
import com.jd.mrd.jdmobileeclp.function.login.activity.LoginActivity;
import com.jd.mrd.jdmobileeclp.function.mainmenu.activity.MainMenuActivity;

import jd.wjlogin_sdk.common.WJLoginHelper;

/**
 * 启动流程的最后一步：已登录（有 pin，或登录 SDK 里保存着登录态）时进入首页，否则进入登录页，
 * 并关闭当前页面
 */
public class UserLoginAction {

	private final Activity activity;

	public UserLoginAction(Activity activity) {
		this.activity = activity;
	}

	public void initUserInfoAndMoveToMain() {
		// An existing pin skips the SDK lookup entirely.
		if (TextUtils.isEmpty(AppConfig.pin)) {
			WJLoginHelper helper = new WJLoginHelper(activity.getApplicationContext(), AppConfig.getClientInfo());
			if (helper.hasLogin()) {
				AppConfig.pin = helper.getPin();
				AppConfig.wsKey = helper.getA2();
			}
		}
		// pin is checked again after the lookup, so a login restored from the SDK goes to the main
		// menu.
		Class<?> target = TextUtils.isEmpty(AppConfig.pin) ? LoginActivity.class : MainMenuActivity.class;
		activity.startActivity(new Intent(activity, target));
		activity.finish();
	}
}
