package com.jd.mrd.jdhelp.function.site.achievement.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 业绩的日报、累计两页：页面取自界面的 fragments 列表。
 */
class AchievementPagerAdapter extends FragmentPagerAdapter {

	private final AchievementActivity activity;

	AchievementPagerAdapter(AchievementActivity activity, FragmentManager fm) {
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
