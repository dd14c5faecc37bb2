/*
 * Tracks the visible page of the large-photo ViewPager by copying each selected position into
 * LargePhotoActivity.currentIndex; the scroll callbacks do nothing.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.activity;

import android.support.v4.view.ViewPager;

/**
 * 大图翻页时记下当前选中的图片位置。
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {

	private final LargePhotoActivity activity;

	PhotoPageChangeListener(LargePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Positions are zero-based pager indices, matching the order of the adapter's path list.
		activity.currentIndex = position;
	}
}
