package com.jd.mrd.jdhelp.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 分页界面的页面适配器：页面依次取自界面的 fragments 列表（列表按引用持有，界面之后加入的页面也会显示）。
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

	private final List<? extends Fragment> fragments;

	public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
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
