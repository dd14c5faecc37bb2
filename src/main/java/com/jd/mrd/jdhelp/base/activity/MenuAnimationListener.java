/*
 * Delays navigation from a menu button until its click animation ends. The button's onClick only
 * fills in the shared intent.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.view.animation.Animation;

/**
 * 菜单按钮点击动画结束后，打开 onClick 设到共用 intent 上的页面（还没有设目标时不打开）
 */
class MenuAnimationListener implements Animation.AnimationListener {

	private final MenuActivity activity;

	MenuAnimationListener(MenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// A null component means no target is set yet. isFinishing keeps a closing page from
		// launching anything.
		if (activity.intent.getComponent() != null && !activity.isFinishing()) {
			activity.startActivity(activity.intent);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
