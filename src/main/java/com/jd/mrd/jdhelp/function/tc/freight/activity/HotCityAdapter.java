/*
 * Plain SimpleAdapter for the hot city grid: each row map's values under the from keys are bound
 * to the matching view ids in to.
 */
package com.jd.mrd.jdhelp.function.tc.freight.activity;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 热门城市格子：按 from 的键把数据填进 to 对应的文字框（SimpleAdapter）。
 */
class HotCityAdapter extends SimpleAdapter {

	HotCityAdapter(CityListActivity activity, Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
