/*
 * Guidance listener for the navigation screen. When guidance ends it finishes the activity; other
 * action notifications from the navigation SDK are ignored.
 */
package com.jd.mrd.jdhelp.function.navi.activity;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

/**
 * 导航引导的回调：导航结束时关闭导航界面；其他动作不处理。
 */
class RouteGuideListener implements BNRouteGuideManager.OnNavigationListener {

	private final TransportNavigationActivity activity;

	RouteGuideListener(TransportNavigationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNavigationFinished() {
		activity.finish();
	}

	@Override
	public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {
	}
}
