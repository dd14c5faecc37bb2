/*
 * Closes the identity layer on a tap.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * 菜单层空白处的触摸：抬起时收起菜单层；触摸一律消费，不传给下面的页面
 */
class MoreTouchListener implements View.OnTouchListener {

	private final MenuBaseActivity activity;

	MoreTouchListener(MenuBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts only on ACTION_UP, so one tap starts hideAnimation once, not also on down and move.
		if (event.getAction() == MotionEvent.ACTION_UP
				&& activity.moreLayout.getVisibility() == View.VISIBLE) {
			activity.moreLayout.startAnimation(activity.hideAnimation);
		}
		// Returning true keeps the gesture coming; returning false on ACTION_DOWN would mean no
		// ACTION_UP arrives.
		return true;
	}
}
