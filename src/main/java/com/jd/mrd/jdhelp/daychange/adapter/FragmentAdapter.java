/*
 * Feeds a fixed list of fragments to a pager, one page per element in list order; getItem returns
 * the given instances themselves, and the page count is the list's current size.
 */
package com.jd.mrd.jdhelp.daychange.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jd.mrd.jdhelp.daychange.fragment.DayChangeEmployeeListFragment;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

	private List<? extends Fragment> fragments;
	
	public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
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
