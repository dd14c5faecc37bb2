/*
 * Location callback for MenuTransportWeatherFragment that stops the fragment's location client at
 * the first non-null fix, so updates end after one result.
 */
package com.jd.mrd.jdhelp.base.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 百度定位回调：天气页只需要一次定位结果，收到后即停止定位（城市由 CityLocationHelper 取得）。
 */
class WeatherLocationListener implements BDLocationListener {

    private final MenuTransportWeatherFragment fragment;

    WeatherLocationListener(MenuTransportWeatherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Null fixes are skipped and leave the client running.
        if (location == null) {
            return;
        }
        if (fragment.locationClient != null) {
            fragment.locationClient.stop();
        }
    }
}
