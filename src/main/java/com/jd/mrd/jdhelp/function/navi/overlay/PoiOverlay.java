package com.jd.mrd.jdhelp.function.navi.overlay;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 显示一次POI检索结果，沿用 com.jd.mrd.navi.overlay.PoiOverlay。
 */
public class PoiOverlay extends com.jd.mrd.navi.overlay.PoiOverlay {

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }
}
