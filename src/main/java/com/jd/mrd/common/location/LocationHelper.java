package com.jd.mrd.common.location;

import android.content.Context;

/**
 * 定位辅助类：startLocation 按给定精度和间隔发起定位，结果由子类在 onLocationReceived 中处理。
 */
public abstract class LocationHelper extends TencentLocationHelper {

    public LocationHelper(Context context) {
        super(context);
    }

    /**
     * @param requestLevel 定位精度级别（TencentLocationRequest 的 REQUEST_LEVEL_*）
     * @param interval     定位间隔（毫秒）
     * @param autoStop     收到第一次结果后是否停止
     */
    public void startLocation(int requestLevel, long interval, boolean autoStop) {
        startLocationUpdates(requestLevel, interval, autoStop);
    }
}
