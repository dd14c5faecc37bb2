/*
 * Makes moreLayout visible before starting showAnimation, because a GONE view would not show it.
 * The reverse path ends in HideAnimationListener.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.view.View;

/**
 * 点击“更多”文字：显示身份菜单层并播放展开动画
 */
class MoreTextClickListener implements View.OnClickListener {

	private final MenuBaseActivity activity;

	MoreTextClickListener(MenuBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.moreLayout.setVisibility(View.VISIBLE);
		activity.moreLayout.startAnimation(activity.showAnimation);
	}
}
