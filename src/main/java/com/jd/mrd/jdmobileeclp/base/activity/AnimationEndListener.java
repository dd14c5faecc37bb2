package com.jd.mrd.jdmobileeclp.base.activity;

import android.view.animation.Animation;

/**
 * 欢迎页应用名称动画结束后开始检查版本
 */
class AnimationEndListener implements Animation.AnimationListener {

	private final WelcomeActivity activity;

	AnimationEndListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (!activity.isFinishing()) {
			activity.checkVersion();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
