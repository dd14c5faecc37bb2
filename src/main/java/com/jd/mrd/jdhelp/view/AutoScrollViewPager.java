package com.jd.mrd.jdhelp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 自动轮播的 ViewPager，实现见 com.jd.mrd.jdhelp.base.view.AutoScrollViewPager
 */
public class AutoScrollViewPager extends com.jd.mrd.jdhelp.base.view.AutoScrollViewPager {

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
