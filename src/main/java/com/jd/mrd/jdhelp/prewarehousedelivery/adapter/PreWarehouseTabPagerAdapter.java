/*
 * Pages a ViewPager through a prebuilt list of fragments with matching tab titles. getItem hands
 * back the fragment already in the list instead of creating one. The page count comes from the
 * fragments list alone, so titles must be in the same order and have at least as many entries, or
 * getPageTitle throws for the extra positions.
 */
package com.jd.mrd.jdhelp.prewarehousedelivery.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jd.mrd.jdhelp.prewarehousedelivery.fragment.PreWarehouseCommonFragment;

import java.util.ArrayList;

public class PreWarehouseTabPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<String> titles;
	private ArrayList<PreWarehouseCommonFragment> fragments;

	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}

	public PreWarehouseTabPagerAdapter(FragmentManager fm,
									   ArrayList<String> titles, ArrayList<PreWarehouseCommonFragment> fragments) {
		super(fm);
		this.titles = titles;
		this.fragments = fragments;
	}

	public PreWarehouseCommonFragment getFragment(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

}
