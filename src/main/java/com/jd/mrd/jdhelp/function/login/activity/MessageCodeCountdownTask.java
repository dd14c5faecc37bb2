/*
 * Runs on the Timer's thread and only posts messages to the screen's main-thread handler, never
 * touching views itself. It reads and lowers the static expireSeconds shared with the screen and
 * GetMessageCodeCallback.
 */
package com.jd.mrd.jdhelp.function.login.activity;

import java.util.TimerTask;

/**
 * 短信验证码倒计时，每秒执行一次：剩余秒数减一并通知界面显示；到 0 时通知界面结束倒计时。
 */
class MessageCodeCountdownTask extends TimerTask {

	private final InputMessageCodeActivity activity;

	MessageCodeCountdownTask(InputMessageCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (InputMessageCodeActivity.expireSeconds > 0) {
			// Post-decrement: a tick shows the value before it drops, so starting at 3 the runs
			// show 3, 2, 1, and the fourth run finds 0.
			int remaining = InputMessageCodeActivity.expireSeconds--;
			activity.mainHandler.obtainMessage(MessageCodeHandler.MSG_TICK, remaining, 0).sendToTarget();
		} else {
			// While the count stays at 0, every further run sends MSG_FINISHED again.
			activity.mainHandler.sendEmptyMessage(MessageCodeHandler.MSG_FINISHED);
		}
	}
}
