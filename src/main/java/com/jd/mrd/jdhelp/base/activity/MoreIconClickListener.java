/*
 * Starts the collapse only. The actual hiding waits for HideAnimationListener, so moreLayout stays
 * VISIBLE while hideAnimation runs.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.view.View;

/**
 * 点击菜单层上的图标：播放收起动画，动画结束后由 HideAnimationListener 隐藏菜单层
 */
class MoreIconClickListener implements View.OnClickListener {

	private final MenuBaseActivity activity;

	MoreIconClickListener(MenuBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.moreLayout.getVisibility() == View.VISIBLE) {
			activity.moreLayout.startAnimation(activity.hideAnimation);
		}
	}
}
