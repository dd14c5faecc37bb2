/*
 * On a long press, records the pressed point as MenuTransportNavigationFragment's target and
 * redraws the map so that a single marker sits at that point.
 */
package com.jd.mrd.jdhelp.base.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.jd.mrd.jdhelp.R;

/**
 * 长按地图时记下该点并在该处标记。
 */
class NavigationMapLongClickListener implements BaiduMap.OnMapLongClickListener {

	private final MenuTransportNavigationFragment fragment;

	NavigationMapLongClickListener(MenuTransportNavigationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMapLongClick(LatLng point) {
		if (point == null || fragment.getView() == null) {
			return;
		}
		// The MapView is looked up from the fragment's view on each press, so a press made before
		// the view exists, or when the view lacks bmapView, does nothing.
		MapView mapView = (MapView) fragment.getView().findViewById(R.id.bmapView);
		if (mapView == null) {
			return;
		}
		fragment.targetLatLng = point;
		BaiduMap baiduMap = mapView.getMap();
		// clear removes every overlay, including earlier markers, so only the newest target is
		// shown.
		baiduMap.clear();
		baiduMap.addOverlay(new MarkerOptions().position(point)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));
	}
}
