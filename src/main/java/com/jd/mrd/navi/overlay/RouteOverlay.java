/*
 * Abstract common parent for route overlays that adds nothing to OverlayManager beyond the
 * constructor.
 */
package com.jd.mrd.navi.overlay;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 路线覆盖物的公共父类（驾车等路线）。
 */
public abstract class RouteOverlay extends OverlayManager {

    public RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
