/*
 * Handles taps in the city picker fragment. One tap on a popular city returns that city. The
 * province list takes two taps: the first loads that province's cities, the second returns the
 * chosen city. The fragment's loaded flag records which stage the list is in.
 */
package com.jd.mrd.jdhelp.function.tc.citylist.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jd.transportation.mobile.api.address.dto.AddressInfo;

/**
 * 点城市列表：热门城市页（listType 不为 1）直接返回所选城市；省份页先点省份查询其下城市
 * （显示省份标签），再点城市返回。返回的 extras 为 cityDes、city、province、district，结果码 0。
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

	private final CityListFragment fragment;

	CityItemClickListener(CityListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.listType != 1) {
			returnAddress(fragment.popularCities.get(position));
			return;
		}
		if (!fragment.loaded) {
			AddressInfo province = fragment.provinceList.get(position);
			fragment.listLayout.setVisibility(View.VISIBLE);
			fragment.tagView.setText(province.getDesc());
			// A direction of "0" asks for start cities and any other value asks for end cities;
			// the method name is passed as both arguments.
			String method = "0".equals(fragment.direction) ? "getStartCityListByProvince" : "getEndCityListByProvince";
			fragment.requestCityListByProvince(method, method, province.getProvince());
			// Set after the request, so the next tap is read as a city choice from
			// displayedAddresses.
			fragment.loaded = true;
		} else {
			returnAddress(fragment.displayedAddresses.get(position));
		}
	}

	private void returnAddress(AddressInfo address) {
		Intent intent = new Intent();
		intent.putExtra("cityDes", address.getDesc());
		intent.putExtra("city", address.getCity());
		intent.putExtra("province", address.getProvince());
		intent.putExtra("district", address.getDistrict());
		fragment.activity.setResult(0, intent);
		fragment.activity.finish();
	}
}
