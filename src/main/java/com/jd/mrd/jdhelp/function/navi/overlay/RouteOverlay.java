package com.jd.mrd.jdhelp.function.navi.overlay;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 路线覆盖物的公共父类（驾车等路线），沿用 com.jd.mrd.navi.overlay.RouteOverlay。
 */
public abstract class RouteOverlay extends com.jd.mrd.navi.overlay.RouteOverlay {

    public RouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
