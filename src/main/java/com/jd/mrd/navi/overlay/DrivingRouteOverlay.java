/*
 * Draws the start and terminal markers of one DrivingRouteLine set by setData; the route line
 * itself is not drawn. getOverlayOptions and nodePoints check the same nodes in the same order, so
 * the markers and the zoom points match. Marker clicks become an index into overlayList and are
 * passed to onRouteNodeClick for subclasses.
 */
package com.jd.mrd.navi.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.jd.mrd.navi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示一条驾车路线的起点和终点。
 */
public class DrivingRouteOverlay extends RouteOverlay {

    /**
     * Stays null until setData. While it is null, both the option list and the point list are
     * empty, and addToMap adds nothing.
     */
    private DrivingRouteLine routeLine = null;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /** 起点图标，子类可覆写 */
    public BitmapDescriptor getStartMarker() {
        return BitmapDescriptorFactory.fromResource(R.drawable.deliveryman_icon);
    }

    /** 终点图标，子类可覆写 */
    public BitmapDescriptor getTerminalMarker() {
        return BitmapDescriptorFactory.fromResource(R.drawable.customer_icon);
    }

    /**
     * Start first, then terminal, skipping any node without a location. For example, a route whose
     * start has no location yields one point, the terminal.
     */
    private List<LatLng> nodePoints() {
        List<LatLng> points = new ArrayList<LatLng>();
        if (routeLine == null) {
            return points;
        }
        RouteNode start = routeLine.getStarting();
        RouteNode terminal = routeLine.getTerminal();
        if (start != null && start.getLocation() != null) {
            points.add(start.getLocation());
        }
        if (terminal != null && terminal.getLocation() != null) {
            points.add(terminal.getLocation());
        }
        return points;
    }

    /**
     * Final, so subclasses change icons only through getStartMarker and getTerminalMarker. The
     * start-then-terminal order is what onMarkerClick's index relies on.
     */
    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (routeLine == null) {
            return options;
        }
        RouteNode start = routeLine.getStarting();
        RouteNode terminal = routeLine.getTerminal();
        if (start != null && start.getLocation() != null) {
            options.add(new MarkerOptions().position(start.getLocation()).icon(getStartMarker()).zIndex(10));
        }
        if (terminal != null && terminal.getLocation() != null) {
            options.add(new MarkerOptions().position(terminal.getLocation()).icon(getTerminalMarker()).zIndex(10));
        }
        return options;
    }

    @Override
    protected List<LatLng> getOverlayPoints() {
        return nodePoints();
    }

    /**
     * 点击路线上第i个节点时回调，子类覆写；返回true表示已处理。
     */
    public boolean onRouteNodeClick(int i) {
        return false;
    }

    /**
     * overlayList holds the overlays from the last addToMap in option order, so index 0 is the
     * start marker whenever the start has a location. A marker that is not in the list gives -1
     * and is reported as not handled.
     */
    @Override
    public final boolean onMarkerClick(Marker marker) {
        int index = overlayList.indexOf(marker);
        if (index < 0) {
            return false;
        }
        return onRouteNodeClick(index);
    }
}
