/*
 * Base for groups of map overlays; subclasses supply marker options and the points they cover.
 * addToMap adds each option to the map and records the returned overlays in overlayList in the
 * same order, so subclasses can turn a clicked marker into an index. zoomToSpan centers the map on
 * the bounding box of the points and picks a zoom level from its larger side.
 */
package com.jd.mrd.navi.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理一组地图覆盖物：子类给出覆盖物选项及对应的点，addToMap添加到地图，
 * zoomToSpan把地图移到这些点的范围。
 */
public abstract class OverlayManager implements OnMarkerClickListener {

    protected BaiduMap baiduMap;
    private List<OverlayOptions> overlayOptionList = null;
    protected List<Overlay> overlayList = new ArrayList<Overlay>();

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /** 要添加到地图的覆盖物选项 */
    public abstract List<OverlayOptions> getOverlayOptions();

    /** 覆盖物所在的点，用于zoomToSpan */
    protected abstract List<LatLng> getOverlayPoints();

    public final void addToMap() {
        if (baiduMap == null) {
            return;
        }
        // Only the list is reset here, so indices in overlayList refer to the overlays added by
        // this call.
        overlayList.clear();
        overlayOptionList = getOverlayOptions();
        if (overlayOptionList == null) {
            return;
        }
        for (OverlayOptions options : overlayOptionList) {
            overlayList.add(baiduMap.addOverlay(options));
        }
    }

    /** 把地图移到全部覆盖物的中心，并按跨度选择缩放级别 */
    public void zoomToSpan() {
        if (baiduMap == null) {
            return;
        }
        List<LatLng> points = getOverlayPoints();
        if (points == null || points.isEmpty()) {
            return;
        }
        // The bounds start inverted, so the first non-null point sets all four.
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (LatLng p : points) {
            if (p == null) {
                continue;
            }
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        // Bounds that are still inverted mean every point was null, so the map is left unchanged.
        if (minLat > maxLat) {
            return;
        }
        LatLng center = new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2);
        // The larger of the latitude and longitude extents, in degrees.
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        // 跨度每扩大一倍，缩放级别减一
        float zoom = baiduMap.getMaxZoomLevel() - 2;
        if (span > 0) {
            // zoom is log2(360 / span), capped at max level minus 2 and floored at 3. For example,
            // a span of 0.1 gives log2(3600) ≈ 11.8, and a span of 180 gives 1, which is raised to
            // 3. A single point, or identical points, keeps max minus 2.
            zoom = (float) Math.max(3, Math.min(zoom, Math.log(360 / span) / Math.log(2)));
        }
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, zoom));
    }
}
