/*
 * Reads and writes the weather page's chosen city under one key in CommonBase's second shared
 * preferences file.
 */
package com.jd.mrd.jdhelp.base.prefs;

import com.jd.mrd.jdhelp.base.util.CommonBase;

/**
 * 主框架的零散设置（存在 CommonBase 的偏好设置文件里）
 */
public class BasePreferences {

	private static final String KEY_WEATHER_CITY = "weather_city";

	/**
	 * 天气页面选定的城市，未选过时为空串
	 */
	public static String getWeatherCity() {
		return CommonBase.getSharedPreferences2().getString(KEY_WEATHER_CITY, "");
	}

	public static void saveWeatherCity(String cityName) {
		// commit writes synchronously, so the city is stored by the time this returns.
		CommonBase.getSharedPreferences2().edit().putString(KEY_WEATHER_CITY, cityName).commit();
	}
}
