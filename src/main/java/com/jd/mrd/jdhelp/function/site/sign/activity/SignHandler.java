/*
 * Shows the current time, formatted HH:mm:ss, in the sign-in screen's time text whenever a tick
 * message reaches it.
 */
package com.jd.mrd.jdhelp.function.site.sign.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 签到界面的时钟：每收到一次 ClockTask 的消息，把当前时间（HH:mm:ss）显示出来。
 */
class SignHandler extends Handler {

	static final int MSG_TICK = 1;

	private final SignActivity activity;

	SignHandler(SignActivity activity) {
		// Uses the main looper, so the view update runs on the UI thread whichever thread sends
		// the ticks.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MSG_TICK && activity.timeText != null) {
			activity.timeText.setText(new SimpleDateFormat("HH:mm:ss").format(new Date()));
		}
	}
}
