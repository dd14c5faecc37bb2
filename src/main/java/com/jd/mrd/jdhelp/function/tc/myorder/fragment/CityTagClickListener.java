/*
 * Toggles the city list between two groups and builds a fresh adapter on each switch.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.fragment;

import android.view.View;

/**
 * 点列表标签：在两组城市之间切换显示。
 */
class CityTagClickListener implements View.OnClickListener {

	private final CityListFragment fragment;

	CityTagClickListener(CityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Flips between 1 and 0; any other starting value becomes 1, which shows suzhouList.
		fragment.listType = fragment.listType == 1 ? 0 : 1;
		if (fragment.listType == 1) {
			// Only the alt adapter is also kept in a field.
			fragment.altAdapter = new com.jd.mrd.jdhelp.function.tc.freight.adapter.AltCityAdapter(fragment.getActivity(), fragment.suzhouList);
			fragment.cityList.setAdapter(fragment.altAdapter);
		} else {
			fragment.cityList.setAdapter(new com.jd.mrd.jdhelp.function.tc.freight.adapter.DefaultCityAdapter(fragment.getActivity(), fragment.beijingList));
		}
	}
}
