package com.jd.mrd.jdhelp.base.activity;

import android.view.animation.Animation;

/**
 * 欢迎页开机动画结束后开始登录：带账号的 intent 直接登录，否则按自动登录设置处理
 */
class WelcomeAnimationListener implements Animation.AnimationListener {

	private final WelcomeActivity activity;

	WelcomeAnimationListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!activity.isFinishing()) {
			activity.handleIntentLogin();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
