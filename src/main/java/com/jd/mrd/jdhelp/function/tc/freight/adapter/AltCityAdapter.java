/*
 * Address adapter for the second city group; it passes its context and records unchanged to
 * CityListAdapter.
 */
package com.jd.mrd.jdhelp.function.tc.freight.adapter;

import android.content.Context;
import com.jd.transportation.mobile.api.address.dto.AddressInfo;
import java.util.List;
import com.jd.mrd.jdhelp.tc.function.freight.adapter.CityListAdapter;

/**
 * 第二组城市列表（同 TC 模块的 CityListAdapter）。
 */
public class AltCityAdapter extends CityListAdapter {

	public AltCityAdapter(Context context, List<AddressInfo> cities) {
		super(context, cities);
	}
}
