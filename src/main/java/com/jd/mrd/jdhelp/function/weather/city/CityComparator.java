package com.jd.mrd.jdhelp.function.weather.city;

import com.jd.mrd.jdhelp.weather.pinyin.PinyinComparator;

/**
 * 城市排序：按分组字母排，"#" 排在最后（同天气模块的 PinyinComparator）。
 */
public class CityComparator extends PinyinComparator {
}
