/*
 * Handles only MSG_RELOGIN; any other what value returns without effect.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 重新登录对话框点“确定”后收到消息：发出 "relogin" 广播（各页面收到后关闭），再打开登录页
 */
class ReloginHandler extends Handler {

	static final int MSG_RELOGIN = 1000;

	/**
	 * 登录页（菜单模块里的 LoginNewActivity）
	 */
	private static final String LOGIN_ACTIVITY = "com.jd.mrd.menu.activity.LoginNewActivity";

	private final BaseActivity activity;

	ReloginHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != MSG_RELOGIN) {
			return;
		}
		// The broadcast goes first so open pages, each through its ReloginReceiver, close; only
		// then does the login page start.
		activity.sendBroadcast(new Intent("relogin"));
		Intent intent = new Intent();
		// The login page is named by a class name string, so no compile-time reference to that
		// class is needed here.
		intent.setClassName(activity, LOGIN_ACTIVITY);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
