/*
 * Province and city address list adapter that passes its context and address records straight to
 * CityListAdapter.
 */
package com.jd.mrd.jdhelp.function.tc.freight.adapter;

import android.content.Context;
import com.jd.transportation.mobile.api.address.dto.AddressInfo;
import java.util.List;
import com.jd.mrd.jdhelp.tc.function.freight.adapter.CityListAdapter;

/**
 * 省市地址列表（同 TC 模块的 CityListAdapter）。
 */
public class AddressListAdapter extends CityListAdapter {

	public AddressListAdapter(Context context, List<AddressInfo> cities) {
		super(context, cities);
	}
}
