/*
 * Map click listener for NavigationFragment that hides the soft keyboard of the search box
 * whenever the map is tapped.
 */
package com.jd.mrd.navi.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

/**
 * 点击地图时收起软键盘。
 */
class MapClickListener implements BaiduMap.OnMapClickListener {

    private final NavigationFragment fragment;

    MapClickListener(NavigationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapClick(LatLng point) {
        // Does nothing until the fragment has both an activity and a search input.
        if (fragment.activity == null || fragment.searchInput == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) fragment.activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        // Reports POI taps as not consumed, so a POI click does not hide the keyboard.
        return false;
    }
}
