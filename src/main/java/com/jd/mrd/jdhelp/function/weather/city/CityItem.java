package com.jd.mrd.jdhelp.function.weather.city;

import com.jd.mrd.jdhelp.weather.bean.SortModel;

/**
 * 城市选择列表的一项：城市名称和分组字母（同天气模块的 SortModel）。
 */
public class CityItem extends SortModel {
}
