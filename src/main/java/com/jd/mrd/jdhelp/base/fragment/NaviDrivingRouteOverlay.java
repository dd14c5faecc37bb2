/*
 * Driving route overlay on MenuTransportNavigationFragment's map that answers taps on route nodes
 * with a short toast.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.jd.mrd.jdhelp.function.navi.overlay.DrivingRouteOverlay;

/**
 * 驾车路线覆盖物：点击起点/终点时提示。
 */
class NaviDrivingRouteOverlay extends DrivingRouteOverlay {

	private final MenuTransportNavigationFragment fragment;

	NaviDrivingRouteOverlay(MenuTransportNavigationFragment fragment, BaiduMap baiduMap) {
		super(baiduMap);
		this.fragment = fragment;
	}

	@Override
	public boolean onRouteNodeClick(int i) {
		// Without a host activity no toast can be shown, and returning false leaves the tap
		// unhandled.
		if (fragment.hostActivity == null) {
			return false;
		}
		// Node 0 gets the start label and every other index gets the end label; returning true
		// marks the tap as consumed.
		Toast.makeText(fragment.hostActivity, i == 0 ? "起点" : "终点", Toast.LENGTH_SHORT).show();
		return true;
	}
}
