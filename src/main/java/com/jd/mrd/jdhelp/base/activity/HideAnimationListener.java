/*
 * Paired with MoreIconClickListener and MoreTouchListener, which start hideAnimation. Hiding only
 * at the end lets the collapse play before the layer disappears.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * “更多”菜单收起动画结束后隐藏菜单层
 */
class HideAnimationListener implements Animation.AnimationListener {

	private final MenuBaseActivity activity;

	HideAnimationListener(MenuBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE rather than INVISIBLE also takes the layer out of layout.
		activity.moreLayout.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
