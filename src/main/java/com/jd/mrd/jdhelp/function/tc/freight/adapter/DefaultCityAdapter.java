/*
 * Address adapter for the default city group; it passes its context and records unchanged to
 * CityListAdapter.
 */
package com.jd.mrd.jdhelp.function.tc.freight.adapter;

import android.content.Context;
import com.jd.transportation.mobile.api.address.dto.AddressInfo;
import java.util.List;
import com.jd.mrd.jdhelp.tc.function.freight.adapter.CityListAdapter;

/**
 * 默认城市列表（同 TC 模块的 CityListAdapter）。
 */
public class DefaultCityAdapter extends CityListAdapter {

	public DefaultCityAdapter(Context context, List<AddressInfo> cities) {
		super(context, cities);
	}
}
