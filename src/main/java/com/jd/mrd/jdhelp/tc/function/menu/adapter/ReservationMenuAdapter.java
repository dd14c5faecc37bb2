package com.jd.mrd.jdhelp.tc.function.menu.adapter;

import android.content.Context;

/**
 * 运输菜单列表，与预约菜单共用同一个列表适配器。
 */
public class ReservationMenuAdapter extends com.jd.mrd.jdhelp.reservationtcandstorehouse.function.adapter.ReservationMenuAdapter {

	public ReservationMenuAdapter(Context context, int[] icons, String[] titles) {
		super(context, icons, titles);
	}
}
