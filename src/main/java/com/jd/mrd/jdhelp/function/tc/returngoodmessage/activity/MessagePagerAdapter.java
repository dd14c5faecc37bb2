package com.jd.mrd.jdhelp.function.tc.returngoodmessage.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * 消息的各页：页面取自界面的 fragments 列表。
 */
class MessagePagerAdapter extends FragmentPagerAdapter {

	private final MessageActivity activity;

	MessagePagerAdapter(MessageActivity activity, FragmentManager fm) {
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
