/*
 * Runs a given task when an animation ends, unless the activity is already finishing. The
 * package-private constructor makes that task WelcomeActivity.checkVersion.
 */
package com.jd.mrd.jdmobileeclp.base.activity;

import android.app.Activity;
import android.view.animation.Animation;

/**
 * 欢迎页应用名称动画结束后开始检查版本。
 * 子类可另给结束后要做的事（页面已在关闭时不做）。
 */
public class AnimationEndListener implements Animation.AnimationListener {

	private final Activity activity;
	private final Runnable onEnd;

	AnimationEndListener(final WelcomeActivity activity) {
		this(activity, new Runnable() {
			@Override
			public void run() {
				activity.checkVersion();
			}
		});
	}

	protected AnimationEndListener(Activity activity, Runnable onEnd) {
		this.activity = activity;
		this.onEnd = onEnd;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The skip when finishing keeps a version check or page change from starting on a page
		// that is closing.
		if (!activity.isFinishing()) {
			onEnd.run();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
