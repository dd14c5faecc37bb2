package com.jd.mrd.jdhelp.base.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.jd.mrd.common.location.LocationHelper;
import com.tencent.map.geolocation.TencentLocation;

/**
 * 天气页定位：拿到城市后（去掉“市”）显示并请求该城市天气。
 */
class LocationRequestCallback extends LocationHelper {

    private final MenuTransportWeatherFragment fragment;
    private final Context context;

    LocationRequestCallback(MenuTransportWeatherFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    protected void onRequestFailed() {
        Toast.makeText(context, "定位失败，请手动选择城市", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onLocationReceived(TencentLocation tencentLocation, int code, String reason) {
        if (code != TencentLocation.ERROR_OK || tencentLocation == null || TextUtils.isEmpty(tencentLocation.getCity())) {
            onRequestFailed();
            return;
        }
        String city = tencentLocation.getCity();
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        fragment.city = city;
        fragment.positionView.setText(city);
        fragment.requestWeather(city);
    }

    @Override
    protected void onStatusChanged(String provider, int i, String s) {
    }
}
