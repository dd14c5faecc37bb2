/*
 * Holds static user actions. logout clears login state synchronously on the calling thread and
 * only posts the screen switch to the given handler.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.jd.mrd.jdmobileeclp.AppConfig;
import com.jd.mrd.jdmobileeclp.function.login.activity.LoginActivity;
import com.jd.mrd.jdmobileeclp.http.HttpCallback;

import jd.wjlogin_sdk.common.WJLoginHelper;

/**
 * 用户操作
 */
public class UserUtil {

	/**
	 * 退出登录：清除登录信息（pin、wsKey 和登录 SDK 的登录态），然后在 handler 所在线程
	 * 打开登录页并清掉其余页面；出错时交给 callback.onError。
	 */
	public static void logout(final Activity activity, HttpCallback callback, Handler handler) {
		try {
			// 登录态由登录 SDK 保存，任一实例退出即清除
			new WJLoginHelper(activity.getApplicationContext(), AppConfig.getClientInfo()).exitLogin();
			AppConfig.pin = "";
			AppConfig.wsKey = "";
		} catch (Exception e) {
			if (callback != null) {
				callback.onError("退出登录失败");
			}
			// On failure nothing is posted, so the user stays on the current screen.
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(activity, LoginActivity.class);
				// CLEAR_TASK together with NEW_TASK removes every existing activity in the task,
				// so back cannot return to a logged-in screen.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				activity.startActivity(intent);
				activity.finish();
			}
		});
	}
}
