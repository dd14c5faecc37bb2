/*
 * Map click listener for MenuTransportNavigationFragment. A tap on the map hides the soft keyboard
 * opened for the search box, while taps on map POIs are left unhandled.
 */
package com.jd.mrd.jdhelp.base.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.jd.mrd.jdhelp.util.DeviceUtil;

/**
 * 点击地图时收起软键盘。
 */
class NavigationMapClickListener implements BaiduMap.OnMapClickListener {

	private final MenuTransportNavigationFragment fragment;

	NavigationMapClickListener(MenuTransportNavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapClick(LatLng point) {
		// Does nothing if the fragment has no host activity or search box yet.
		if (fragment.hostActivity == null || fragment.searchInput == null) {
			return;
		}
		DeviceUtil.hideSoftInput(fragment.searchInput, fragment.hostActivity);
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		// Returning false means map POI taps are not consumed here.
		return false;
	}
}
