/*
 * Overlay of POI search results. Tapping a result stores the POI's name and location on
 * MenuTransportNavigationFragment, then starts a detail search by the POI's uid through the
 * fragment's poiSearch.
 */
package com.jd.mrd.jdhelp.base.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.jd.mrd.navi.overlay.PoiOverlay;

/**
 * 搜索结果覆盖物：点击某个点时查询该点详情，详情结果在onGetPoiDetailResult中规划路线。
 */
class NaviPoiOverlay extends PoiOverlay {

	private final MenuTransportNavigationFragment fragment;

	NaviPoiOverlay(MenuTransportNavigationFragment fragment, BaiduMap baiduMap) {
		super(baiduMap);
		this.fragment = fragment;
	}

	@Override
	public boolean onPoiClick(int i) {
		// Guards against a missing result or an index past the end of the list; returning false
		// leaves the tap to other handlers.
		if (getPoiResult() == null || getPoiResult().getAllPoi() == null
				|| i >= getPoiResult().getAllPoi().size()) {
			return false;
		}
		PoiInfo poi = getPoiResult().getAllPoi().get(i);
		// The name and target are stored here because the detail search request carries only the
		// uid.
		fragment.poiName = poi.name;
		fragment.targetLatLng = poi.location;
		fragment.poiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUid(poi.uid));
		return true;
	}
}
