/*
 * Extends the support ViewPager so a second pager mirrors it. onPageScrolled copies the scroll
 * offset pixel by pixel. The setCurrentItem overrides and a page-change listener jump the follower
 * to the same page, clamped to its last page.
 */
package com.jd.mrd.jdmobileeclp.base.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

/**
 * 可以带一个跟随页的 ViewPager：setFlolwViewPager 设置的跟随页随本页一起滑动、一起翻页；
 * 本页翻过跟随页的最后一页后，跟随页停在它的最后一页。
 */
public class ViewPager extends android.support.v4.view.ViewPager {

	private ViewPager followPager;

	public ViewPager(Context context) {
		super(context);
		// The listener is registered in both constructors so that swipes, which do not go through
		// setCurrentItem, still sync the follower.
		followSelection();
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		followSelection();
	}

	/**
	 * 滑动翻页（不经 setCurrentItem）时也让跟随页翻到同一页
	 */
	private void followSelection() {
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				syncFollower(position);
			}
		});
	}

	/**
	 * 设置跟随页，传 null 取消
	 */
	public void setFlolwViewPager(ViewPager followPager) {
		this.followPager = followPager;
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		if (followPager == null || followPager.getAdapter() == null) {
			return;
		}
		int count = followPager.getAdapter().getCount();
		// Scrolling stops once position reaches the follower's last page; with 3 follower pages,
		// positions 0 and 1 scroll it, and from 2 onward it stays put.
		if (position < count - 1) {
			// One page step is the content width plus the page margin; for example, width 720,
			// zero padding and margin 20 give 740, so position 1 with offset 0.5 scrolls to 1110.
			int pageWidth = followPager.getWidth() - followPager.getPaddingLeft() - followPager.getPaddingRight()
					+ followPager.getPageMargin();
			followPager.scrollTo((int) ((position + offset) * pageWidth), 0);
		}
	}

	@Override
	public void setCurrentItem(int item) {
		super.setCurrentItem(item);
		syncFollower(item);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
		syncFollower(item);
	}

	private void syncFollower(int item) {
		if (followPager == null) {
			return;
		}
		PagerAdapter adapter = followPager.getAdapter();
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		// Clamps to the follower's last index without animation; for example, item 5 with 3
		// follower pages selects page 2.
		followPager.setCurrentItem(Math.min(item, adapter.getCount() - 1), false);
	}
}
