package com.jd.mrd.jdhelp.function.site.material.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 物料的未签收、已签收两页：页面取自界面的 fragments 列表。
 */
class MaterialPagerAdapter extends FragmentPagerAdapter {

	private final MaterialActivity activity;

	MaterialPagerAdapter(MaterialActivity activity, FragmentManager fm) {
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
