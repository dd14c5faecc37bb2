/*
 * Main-looper handler that reacts only to ScreenPopup.MSG_SCREEN, ignoring it while the activity
 * is finishing. It switches to page 0 first, then reloads the today fragment if one exists.
 */
package com.jd.mrd.jdmobileeclp.function.order.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jd.mrd.jdmobileeclp.view.ScreenPopup;

/**
 * 订单首页的 Handler：筛选框选中一个状态后，回到今日订单页并按该状态重新查询
 */
class TabHandler extends Handler {

	private final OrderIndexActivity activity;

	TabHandler(OrderIndexActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != ScreenPopup.MSG_SCREEN || activity.isFinishing()) {
			return;
		}
		activity.viewPager.setCurrentItem(0);
		if (activity.todayFragment != null) {
			// msg.obj must hold the chosen status as a String or null, or the cast throws.
			activity.todayFragment.loadOrdersByStatus((String) msg.obj);
		}
	}
}
