/*
 * A ViewPager whose touch and intercept handlers catch IllegalArgumentException from the base
 * class. They print it and return false, so the event is treated as unhandled.
 */
package com.jd.mrd.jdhelp.deliveryfleet.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 忽略多点缩放时 ViewPager 抛出的 IllegalArgumentException（pointerIndex out of range）
 */
public class ViewPagerFixed extends ViewPager {

	public ViewPagerFixed(Context context) {
		super(context);
	}

	public ViewPagerFixed(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException ex) {
			ex.printStackTrace();
		}
		// Returning false here means the pager does not intercept, leaving the event to its
		// children.
		return false;
	}
}
