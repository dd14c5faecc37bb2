/*
 * Adapts AnimationEndListener: the Runnable calls handleIntentLogin on the welcome page once the
 * opening animation ends.
 */
package com.jd.mrd.jdhelp.base.activity;

import com.jd.mrd.jdmobileeclp.base.activity.AnimationEndListener;

/**
 * 欢迎页开机动画结束后开始登录：带账号的 intent 直接登录，否则按自动登录设置处理
 */
class WelcomeAnimationListener extends AnimationEndListener {

	WelcomeAnimationListener(final WelcomeActivity activity) {
		super(activity, new Runnable() {
			@Override
			public void run() {
				activity.handleIntentLogin();
			}
		});
	}
}
