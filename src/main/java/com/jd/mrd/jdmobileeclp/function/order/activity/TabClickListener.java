/*
 * Each tab gets its own listener holding a fixed page index, which is passed straight to the
 * activity's pager using setCurrentItem's default smooth scroll.
 */
package com.jd.mrd.jdmobileeclp.function.order.activity;

import android.view.View;

/**
 * 点标签翻到对应的页
 */
class TabClickListener implements View.OnClickListener {

	private final OrderIndexActivity activity;
	private final int index;

	TabClickListener(OrderIndexActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(index);
	}
}
