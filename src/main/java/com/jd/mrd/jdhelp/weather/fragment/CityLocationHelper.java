/*
 * Extends LocationHelper for the weather page. When a Tencent location result arrives, it checks
 * the result, strips a trailing 市 from the city name and passes the name to an OnCityLocated
 * target. Any failure shows a toast asking the user to pick a city by hand. The package-private
 * constructor adapts a MenuTransportWeatherFragment to OnCityLocated.
 */
package com.jd.mrd.jdhelp.weather.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.jd.mrd.common.location.LocationHelper;
import com.tencent.map.geolocation.TencentLocation;

/**
 * 天气页定位：拿到城市后（去掉“市”）交给天气页显示并请求该城市天气
 */
public class CityLocationHelper extends LocationHelper {

    /**
     * 天气页：收到定位到的城市
     */
    public interface OnCityLocated {
        void onCityLocated(String city);
    }

    private final OnCityLocated page;
    private final Context context;

    public CityLocationHelper(OnCityLocated page, Context context) {
        super(context);
        this.page = page;
        this.context = context;
    }

    /**
     * Wraps the fragment in an anonymous OnCityLocated that forwards the city to
     * fragment.onCityLocated.
     */
    CityLocationHelper(final MenuTransportWeatherFragment fragment, Context context) {
        this(new OnCityLocated() {
            @Override
            public void onCityLocated(String city) {
                fragment.onCityLocated(city);
            }
        }, context);
    }

    @Override
    protected void onRequestFailed() {
        Toast.makeText(context, "定位失败，请手动选择城市", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onLocationReceived(TencentLocation tencentLocation, int code, String reason) {
        // An error code, a null location or an empty city all go to onRequestFailed, so the page
        // is called only when a city name exists.
        if (code != TencentLocation.ERROR_OK || tencentLocation == null || TextUtils.isEmpty(tencentLocation.getCity())) {
            onRequestFailed();
            return;
        }
        String city = tencentLocation.getCity();
        // 北京市 becomes 北京; names without a trailing 市 pass through unchanged.
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        page.onCityLocated(city);
    }

    @Override
    protected void onStatusChanged(String provider, int i, String s) {
    }
}
