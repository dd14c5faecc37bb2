/*
 * Adapter for the city picker's CityItem list. The parent CitySelectAdapter does all the work.
 */
package com.jd.mrd.jdhelp.function.weather.city;

import android.content.Context;

import com.jd.mrd.jdhelp.weather.adapter.CitySelectAdapter;

import java.util.List;

/**
 * 城市选择列表（同天气模块的 CitySelectAdapter）。
 */
public class CityAdapter extends CitySelectAdapter {

    public CityAdapter(Context context, List<CityItem> cities) {
        super(context, cities);
    }
}
