/*
 * Undoes the province drill-down by hiding the tag row and showing the province list again.
 */
package com.jd.mrd.jdhelp.function.tc.citylist.fragment;

import android.view.View;

import com.jd.mrd.jdhelp.function.tc.freight.adapter.AddressListAdapter;

/**
 * 点省份标签：收起标签，回到省份列表。
 */
class TagClickListener implements View.OnClickListener {

	private final CityListFragment fragment;

	TagClickListener(CityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.listLayout.setVisibility(View.GONE);
		// Clearing loaded and pointing displayedAddresses back at provinceList makes the next tap
		// load a province again instead of returning a city.
		fragment.loaded = false;
		fragment.displayedAddresses = fragment.provinceList;
		fragment.provinceAdapter = new AddressListAdapter(fragment.activity, fragment.provinceList);
		fragment.cityListView.setAdapter(fragment.provinceAdapter);
	}
}
