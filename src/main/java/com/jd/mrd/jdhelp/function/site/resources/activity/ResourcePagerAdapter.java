package com.jd.mrd.jdhelp.function.site.resources.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 资源池的最新资源、我的资源两页：页面取自界面的 fragments 列表。
 */
class ResourcePagerAdapter extends FragmentPagerAdapter {

	private final ResourcePoolActivity activity;

	ResourcePagerAdapter(ResourcePoolActivity activity, FragmentManager fm) {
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
