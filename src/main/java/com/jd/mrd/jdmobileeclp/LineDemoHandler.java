/*
 * Handler on the main looper that adds one point of a sine wave to the demo activity's line view
 * for each MSG_ADD_POINT message.
 */
package com.jd.mrd.jdmobileeclp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 线图 Demo 的 Handler：每收到一次 MSG_ADD_POINT 在线上加一个点（横向每点 10 像素，纵向按正弦起伏）
 */
class LineDemoHandler extends Handler {

	static final int MSG_ADD_POINT = 1;

	private final LineDemoActivity activity;

	LineDemoHandler(LineDemoActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != MSG_ADD_POINT || activity.lineView == null) {
			return;
		}
		int x = activity.counter * 10;
		// Example: counter 5 gives x 50 and y 200 + 150·sin(1) ≈ 326.2, truncated to 326.
		int y = (int) (200 + 150 * Math.sin(activity.counter / 5.0));
		activity.lineView.addPoint(x, y);
		activity.counter++;
	}
}
