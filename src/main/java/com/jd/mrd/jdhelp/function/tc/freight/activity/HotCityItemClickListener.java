/*
 * Returns the tapped hot city's name to the caller and closes the list.
 */
package com.jd.mrd.jdhelp.function.tc.freight.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点选热门城市：把城市名（"city"）作为结果（结果码 0）返回运费界面。
 */
class HotCityItemClickListener implements AdapterView.OnItemClickListener {

	private final CityListActivity activity;

	HotCityItemClickListener(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reuses the incoming intent as the result, so its extras, such as type, travel back
		// together with the city.
		Intent intent = activity.getIntent();
		// position indexes cityNames directly, so the grid must list the cities in the same order.
		intent.putExtra("city", activity.cityNames[position]);
		activity.setResult(0, intent);
		activity.finish();
	}
}
