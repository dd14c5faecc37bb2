/*
 * Bound to the main Looper in its constructor, so messages sent from background threads are
 * handled where UI calls are allowed.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.jd.mrd.jdhelp.function.login.activity.LoginActivity;
import com.jd.mrd.jdhelp.function.login.activity.LoginManage;

/**
 * 欢迎页主线程上的 Handler。
 * 无网络对话框确认（what 为 Integer.MAX_VALUE）：关闭欢迎页退出应用；
 * 登录失败（LoginManage.MSG_LOGIN_FAILED，obj 为提示文字）：提示后转到登录页。
 */
class WelcomeHandler extends Handler {

	private final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// This exit path finishes the page and then System.exit(0) ends the whole process, not
		// just this page.
		if (msg.what == Integer.MAX_VALUE) {
			activity.finish();
			System.exit(0);
		} else if (msg.what == LoginManage.MSG_LOGIN_FAILED && !activity.isFinishing()) {
			if (msg.obj != null) {
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
			}
			activity.startActivity(new Intent(activity, LoginActivity.class));
			// Finishing removes the welcome page, so pressing back from login does not return to
			// it.
			activity.finish();
		}
	}
}
