/*
 * Driving route overlay for NavigationFragment that shows a short toast when a route marker is
 * tapped.
 */
package com.jd.mrd.navi.fragment;

import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.jd.mrd.navi.overlay.DrivingRouteOverlay;

/**
 * 驾车路线覆盖物：点击起点/终点时提示。
 */
class DrivingRouteOverlayImpl extends DrivingRouteOverlay {

    private final NavigationFragment fragment;

    DrivingRouteOverlayImpl(NavigationFragment fragment, BaiduMap baiduMap) {
        super(baiduMap);
        this.fragment = fragment;
    }

    @Override
    public boolean onRouteNodeClick(int i) {
        // Without an activity, the click is reported as not handled. Index 0 gets the start label,
        // and any other index gets the terminal label.
        if (fragment.activity == null) {
            return false;
        }
        Toast.makeText(fragment.activity, i == 0 ? "起点" : "终点", Toast.LENGTH_SHORT).show();
        return true;
    }
}
