/*
 * Receives the navigation engine's key-check and init callbacks for
 * MenuTransportNavigationFragment. It keeps the fragment's naviReady flag in step with the init
 * state and shows a toast on failures.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.widget.Toast;

import com.baidu.navisdk.adapter.BaiduNaviManager;

/**
 * 导航引擎初始化回调：记录初始化结果。
 */
class NaviInitListener implements BaiduNaviManager.NaviInitListener {

	private final MenuTransportNavigationFragment fragment;

	NaviInitListener(MenuTransportNavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAuthResult(int status, String msg) {
		// Any non-zero status counts as a failed key check, and the SDK's message is appended to
		// the toast.
		if (status != 0 && fragment.hostActivity != null) {
			Toast.makeText(fragment.hostActivity, "key校验失败, " + msg, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void initStart() {
		// naviReady stays false from the start of init until initSuccess sets it.
		fragment.naviReady = false;
	}

	@Override
	public void initSuccess() {
		fragment.naviReady = true;
	}

	@Override
	public void initFailed() {
		fragment.naviReady = false;
		if (fragment.hostActivity != null) {
			Toast.makeText(fragment.hostActivity, "导航引擎初始化失败", Toast.LENGTH_SHORT).show();
		}
	}
}
