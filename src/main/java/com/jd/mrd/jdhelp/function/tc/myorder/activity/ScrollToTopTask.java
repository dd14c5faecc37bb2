/*
 * Runnable that scrolls the order detail's transport scroll view to the top, doing nothing while
 * that view is null.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.activity;

import android.widget.ScrollView;

/**
 * 把运单详情的运输单列表滚回顶部。
 */
class ScrollToTopTask implements Runnable {

	private final OrderDetailActivity activity;

	ScrollToTopTask(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.transportScrollView != null) {
			activity.transportScrollView.fullScroll(ScrollView.FOCUS_UP);
		}
	}
}
