/*
 * Draws a driving route's start and end markers by delegating to an inner Route that extends the
 * navi package's DrivingRouteOverlay, while this class stays a RouteOverlay. Route overrides its
 * marker getters to call back into this class, so a subclass's marker overrides reach the computed
 * options. This class's default getters call Route's defaultX methods, which go to the parent
 * implementation. Marker clicks are mapped to node indexes through overlayList.
 */
package com.jd.mrd.jdhelp.function.navi.overlay;

import com.jd.mrd.navi.overlay.RouteOverlay;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.List;

/**
 * 显示一条驾车路线的起点和终点。本包的路线覆盖物都继承本包的 RouteOverlay，
 * 起终点的选项和坐标交给 com.jd.mrd.navi.overlay.DrivingRouteOverlay 计算。
 */
public class DrivingRouteOverlay extends RouteOverlay {

    /**
     * Holds the route data and computes options and points; setData and the overlay getters
     * forward to it.
     */
    private final Route route;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
        route = new Route(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        route.setData(routeLine);
    }

    /** 起点图标，子类可覆写 */
    public BitmapDescriptor getStartMarker() {
        // Goes to the parent getter through defaultStartMarker. Route.getStartMarker would call
        // back here and recurse forever.
        return route.defaultStartMarker();
    }

    /** 终点图标，子类可覆写 */
    public BitmapDescriptor getTerminalMarker() {
        // Same reasoning as the start marker: defaultTerminalMarker avoids recursion through
        // Route.getTerminalMarker.
        return route.defaultTerminalMarker();
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        // Final, so subclasses change the markers through the marker getters, not by replacing the
        // option list.
        return route.getOverlayOptions();
    }

    @Override
    protected List<LatLng> getOverlayPoints() {
        return route.points();
    }

    /**
     * 点击路线上第i个节点时回调，子类覆写；返回true表示已处理。
     */
    public boolean onRouteNodeClick(int i) {
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // overlayList comes from the RouteOverlay base. An index of -1 means the marker is not
        // part of this overlay, and the click is not consumed.
        int index = overlayList.indexOf(marker);
        if (index < 0) {
            return false;
        }
        return onRouteNodeClick(index);
    }

    /** 计算起终点的覆盖物，图标取外层（可被子类覆写）的图标 */
    private final class Route extends com.jd.mrd.navi.overlay.DrivingRouteOverlay {

        Route(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            // Routes the inner computation to the outer, overridable getter.
            return DrivingRouteOverlay.this.getStartMarker();
        }

        @Override
        public BitmapDescriptor getTerminalMarker() {
            return DrivingRouteOverlay.this.getTerminalMarker();
        }

        /**
         * Calls the parent implementation directly, skipping this class's override.
         */
        BitmapDescriptor defaultStartMarker() {
            return super.getStartMarker();
        }

        BitmapDescriptor defaultTerminalMarker() {
            return super.getTerminalMarker();
        }

        /**
         * Exposes the parent's getOverlayPoints to the outer class. Route's inherited method is
         * found before the outer class's method of the same name.
         */
        List<LatLng> points() {
            return getOverlayPoints();
        }
    }
}
