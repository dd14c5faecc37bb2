package com.jd.mrd.jdhelp.function.tc.myorder.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 我的运单的各页：页面取自界面的 fragments 列表。
 */
class OrderPagerAdapter extends FragmentPagerAdapter {

	private final MyOrderActivity activity;

	OrderPagerAdapter(MyOrderActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}
}
