/*
 * Background thread that sleeps 100 ms before each send, asking the handler for up to POINTS
 * points, about ten seconds in all.
 */
package com.jd.mrd.jdmobileeclp;

/**
 * 线图 Demo 的数据线程：每 100 毫秒让 Handler 加一个点，共 POINTS 个，页面关闭即停止
 */
class LineDemoThread extends Thread {

	static final int POINTS = 100;

	private final LineDemoActivity activity;

	LineDemoThread(LineDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (int i = 0; i < POINTS && !activity.isFinishing(); i++) {
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				// An interrupt ends the thread with no further points.
				return;
			}
			activity.handler.sendEmptyMessage(LineDemoHandler.MSG_ADD_POINT);
		}
	}
}
