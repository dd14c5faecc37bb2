package com.jd.mrd.jdhelp.function.site.shopvisit.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 拜访计划的历史、本月两页：页面取自界面的 fragments 列表。
 */
class ShopVisitPagerAdapter extends FragmentPagerAdapter {

	private final ShopVisitActivity activity;

	ShopVisitPagerAdapter(ShopVisitActivity activity, FragmentManager fm) {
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
