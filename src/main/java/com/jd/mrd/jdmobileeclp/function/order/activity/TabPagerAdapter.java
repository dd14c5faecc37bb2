/*
 * Serves fragments from the list given at construction, so page order and count follow that list.
 * FragmentPagerAdapter tags each fragment by position and reuses the one already in the manager,
 * so getItem is only called for positions not yet created.
 */
package com.jd.mrd.jdmobileeclp.function.order.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jd.mrd.jdmobileeclp.fragment.MrdFragment;

import java.util.List;

/**
 * 订单首页的两页：今日订单、店铺统计
 */
class TabPagerAdapter extends FragmentPagerAdapter {

	private final List<MrdFragment> fragments;

	TabPagerAdapter(OrderIndexActivity activity, FragmentManager fm, List<MrdFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
