/*
 * Returns the tapped city's description and province to the hosting activity and closes it.
 */
package com.jd.mrd.jdhelp.function.tc.myorder.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jd.transportation.mobile.api.address.dto.AddressInfo;

/**
 * 点城市：把城市名（"city"）和省份编号（"province"）作为结果（结果码 0）返回，关闭城市列表。
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

	private final CityListFragment fragment;

	CityItemClickListener(CityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reading through the adapter view follows whichever city group adapter is set at the time
		// of the tap.
		AddressInfo address = (AddressInfo) parent.getItemAtPosition(position);
		// A detached fragment has no activity, so the tap is ignored in that case.
		if (address == null || fragment.getActivity() == null) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("city", address.getDesc());
		intent.putExtra("province", address.getProvince());
		fragment.getActivity().setResult(0, intent);
		fragment.getActivity().finish();
	}
}
