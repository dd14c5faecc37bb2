/*
 * Binds to the main looper explicitly, so checkVersion runs on the main thread whichever thread
 * sends the message. Other message codes, and messages arriving while the activity is finishing,
 * are ignored.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jd.mrd.jdmobileeclp.view.ProgressDialog2;

/**
 * 欢迎页主线程上的 Handler：程序配置就绪（ProgressDialog2 发来 MSG_SESSION_READY）后开始检查版本
 */
class WelcomeHandler extends Handler {

	private final WelcomeActivity activity;

	WelcomeHandler(WelcomeActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ProgressDialog2.MSG_SESSION_READY && !activity.isFinishing()) {
			activity.checkVersion();
		}
	}
}
