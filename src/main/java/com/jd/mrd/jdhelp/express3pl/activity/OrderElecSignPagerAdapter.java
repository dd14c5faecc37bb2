/*
 * Supplies the two pages of the signature upload screen from the activity's fragment list.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 电子签名上传页的两页：0 未上传，1 已上传（页面取自 OrderElecSignActivity.fragments）
 */
class OrderElecSignPagerAdapter extends FragmentPagerAdapter {

	private static final String[] TITLES = { "未上传", "已上传" };

	private final OrderElecSignActivity activity;

	OrderElecSignPagerAdapter(OrderElecSignActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// The pages and their count both come from activity.fragments, so the list must be filled
		// before the pager asks for pages.
		return activity.fragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Positions past the two known titles get an empty title instead of an index error.
		return position < TITLES.length ? TITLES[position] : "";
	}
}
