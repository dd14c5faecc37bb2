/*
 * Timer task that sends SignHandler.MSG_TICK to SignActivity's handler on each run, so the clock
 * is updated on the handler's thread and not on the timer's.
 */
package com.jd.mrd.jdhelp.function.site.sign.activity;

import java.util.TimerTask;

/**
 * 每秒执行一次，通知界面刷新时钟。
 */
class ClockTask extends TimerTask {

	private final SignActivity activity;

	ClockTask(SignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.sendEmptyMessage(SignHandler.MSG_TICK);
	}
}
