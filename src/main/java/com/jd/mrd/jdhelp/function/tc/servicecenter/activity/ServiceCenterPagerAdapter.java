package com.jd.mrd.jdhelp.function.tc.servicecenter.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 服务中心的各页：页面取自界面的 fragments 列表。
 */
class ServiceCenterPagerAdapter extends FragmentPagerAdapter {

	private final ServiceCenterActivity activity;

	ServiceCenterPagerAdapter(ServiceCenterActivity activity, FragmentManager fm) {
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
