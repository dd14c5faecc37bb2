/*
 * Shows up to 10 located POIs from one search result set by setData. getOverlayOptions rebuilds
 * shownPois, the POIs that actually received markers, in marker order. getOverlayPoints and
 * onMarkerClick both read that list, so they reflect the last getOverlayOptions call, normally
 * made by addToMap. A tapped marker is mapped back to its index in the full result list before
 * onPoiClick.
 */
package com.jd.mrd.navi.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.jd.mrd.navi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示一次POI检索结果（最多10个点），点击某个点时回调onPoiClick。
 */
public class PoiOverlay extends OverlayManager {

    private static final int MAX_POI_SIZE = 10;

    private PoiResult poiResult = null;
    /**
     * Runs parallel to overlayList: entry k received the k-th marker.
     */
    private List<PoiInfo> shownPois = new ArrayList<PoiInfo>();

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult poiResult) {
        this.poiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return poiResult;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        shownPois.clear();
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (poiResult == null || poiResult.getAllPoi() == null) {
            return options;
        }
        for (PoiInfo info : poiResult.getAllPoi()) {
            // The cap counts shown POIs, so entries skipped for lacking a location do not use a
            // slot. For example, with 12 results where the 2nd has no location, results 1 and 3 to
            // 11 are shown.
            if (shownPois.size() >= MAX_POI_SIZE) {
                break;
            }
            if (info == null || info.location == null) {
                continue;
            }
            shownPois.add(info);
            options.add(new MarkerOptions().position(info.location)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding)));
        }
        return options;
    }

    @Override
    protected List<LatLng> getOverlayPoints() {
        // Before any getOverlayOptions call the list is empty, so zoomToSpan does nothing.
        List<LatLng> points = new ArrayList<LatLng>();
        for (PoiInfo info : shownPois) {
            points.add(info.location);
        }
        return points;
    }

    /**
     * 点击第i个POI时回调，子类覆写；返回true表示已处理。
     */
    public boolean onPoiClick(int i) {
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        int index = overlayList.indexOf(marker);
        // Also rejects taps after the result was cleared, and any marker that belongs to another
        // overlay.
        if (index < 0 || index >= shownPois.size()
                || poiResult == null || poiResult.getAllPoi() == null) {
            return false;
        }
        // indexOf finds the first equal element in the current result. In the example above,
        // marker 1 is result 3, so onPoiClick receives 2. A POI no longer in the result gives -1
        // and is not handled.
        int poiIndex = poiResult.getAllPoi().indexOf(shownPois.get(index));
        if (poiIndex < 0) {
            return false;
        }
        return onPoiClick(poiIndex);
    }
}
