package com.jd.mrd.jdhelp.function.tc.reservationtc.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 送仓预约记录的各页：页面取自界面的 pageFragments 列表。
 */
class ReservationWarehousePagerAdapter extends FragmentPagerAdapter {

	private final ReservationWarehouseRecordActivity activity;

	ReservationWarehousePagerAdapter(ReservationWarehouseRecordActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.pageFragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.pageFragments.size();
	}
}
