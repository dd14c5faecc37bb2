/*
 * Gives a ViewPager the caller's fragments under two fixed tab titles. The page count comes from
 * the titles array, so the fragment list must hold at least two entries or getItem fails for a
 * missing page.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class B2BJobListAdapter extends FragmentPagerAdapter {

	private String[] titles = { "揽收任务", "回归签到" };
	private List<Fragment> fragments = new ArrayList<Fragment>();

	public B2BJobListAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int arg0) {
		return fragments.get(arg0);
	}

	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

}
