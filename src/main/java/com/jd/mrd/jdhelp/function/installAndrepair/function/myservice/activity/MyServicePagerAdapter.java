package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 我的服务单的两页：安装单和售后服务单，页面取自界面的 fragments 列表。
 */
class MyServicePagerAdapter extends FragmentPagerAdapter {

	private final MyServiceMainActivity activity;

	MyServicePagerAdapter(MyServiceMainActivity activity, FragmentManager fm) {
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
