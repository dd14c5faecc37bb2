/*
 * Adds nothing: the constructor forwards icons and titles to the parent class, so both names
 * behave the same.
 */
package com.jd.mrd.jdhelp.base.adapter;

import android.content.Context;

/**
 * 同 com.jd.mrd.jdhelp.reservationtcandstorehouse.function.adapter.ReservationMenuAdapter（这里的页面用这个名字）
 */
public class ReservationMenuAdapter extends com.jd.mrd.jdhelp.reservationtcandstorehouse.function.adapter.ReservationMenuAdapter {

	public ReservationMenuAdapter(Context context, int[] icons, String[] titles) {
		super(context, icons, titles);
	}
}
