/*
 * Animation listener that TabView attaches to its indicator slide. When the animation ends, it
 * copies TabView.selectedIndex into currentIndex, then passes the checked id to the config's
 * OnCheckedChangeListener, if one is set. Callers therefore learn of a tab change only after the
 * slide finishes.
 */
package com.jd.mrd.jdhelp.view;

import android.view.animation.Animation;
import android.widget.RadioGroup;

/**
 * TabView 指示条滑动结束后记下当前 tab，并通知配置里的选中监听
 */
class TabAnimationListener implements Animation.AnimationListener {

	private final TabView tabView;
	private final RadioGroup group;
	private final int checkedId;

	TabAnimationListener(TabView tabView, RadioGroup group, int checkedId) {
		this.tabView = tabView;
		this.group = group;
		this.checkedId = checkedId;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Updated before the callback, so a listener reading TabView's fields already sees the new
		// index.
		tabView.currentIndex = tabView.selectedIndex;
		if (tabView.tabViewConfig != null && tabView.tabViewConfig.getListener() != null) {
			tabView.tabViewConfig.getListener().onCheckedChanged(group, checkedId);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
