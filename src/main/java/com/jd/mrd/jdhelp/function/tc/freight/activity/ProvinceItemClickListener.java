/*
 * Drives the province grid in two stages and uses the back button's visibility as the stage flag.
 * A first tap swaps the grid to the henanCityNames list; a second tap returns the chosen city name
 * to the caller.
 */
package com.jd.mrd.jdhelp.function.tc.freight.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.jd.mrd.jdhelp.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 省份格子：点省份时换成该省的城市列表（显示“返回省份”按钮）；在城市列表里点城市时
 * 把城市名（"city"）作为结果（结果码 0）返回运费界面。
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

	private final CityListActivity activity;

	ProvinceItemClickListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A visible button means the grid already holds cities, so position indexes
		// henanCityNames.
		if (activity.cityBackButton.getVisibility() == View.VISIBLE) {
			Intent intent = activity.getIntent();
			intent.putExtra("city", activity.henanCityNames[position]);
			activity.setResult(0, intent);
			activity.finish();
			return;
		}
		// Each city becomes a one-key map so that SimpleAdapter can bind city_name to the cityitem
		// text view.
		ArrayList<HashMap<String, Object>> cities = new ArrayList<HashMap<String, Object>>();
		for (String name : activity.henanCityNames) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("city_name", name);
			cities.add(map);
		}
		activity.provinceGrid.setAdapter(new SimpleAdapter(activity, cities, R.layout.grid_item,
				new String[] { "city_name" }, new int[] { R.id.cityitem }));
		activity.cityBackButton.setVisibility(View.VISIBLE);
		activity.flag = true;
	}
}
