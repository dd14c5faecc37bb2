/*
 * Adds no behavior. Both constructors only pass through, so the view can be created in code or
 * inflated from XML under this class name.
 */
package com.jd.mrd.jdhelp.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.jd.mrd.jdhelp.view.AutoScrollViewPager（这里的页面和布局用这个名字）
 */
public class AutoScrollViewPager extends com.jd.mrd.jdhelp.view.AutoScrollViewPager {

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
