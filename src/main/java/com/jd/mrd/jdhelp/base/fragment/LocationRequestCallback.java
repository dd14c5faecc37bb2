/*
 * Binds CityLocationHelper to MenuTransportWeatherFragment. The anonymous OnCityLocated forwards
 * each located city name to fragment.onCityLocated, and context goes to the helper unchanged.
 */
package com.jd.mrd.jdhelp.base.fragment;

import android.content.Context;

import com.jd.mrd.jdhelp.weather.fragment.CityLocationHelper;

/**
 * 运输首页天气的定位：定位到的城市交给天气页（见 CityLocationHelper）
 */
class LocationRequestCallback extends CityLocationHelper {

    LocationRequestCallback(final MenuTransportWeatherFragment fragment, Context context) {
        super(new OnCityLocated() {
            @Override
            public void onCityLocated(String city) {
                fragment.onCityLocated(city);
            }
        }, context);
    }
}
