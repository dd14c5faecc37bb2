/*
 * Scroller whose five-argument startScroll multiplies the requested duration by a settable factor,
 * which defaults to 1.0. For example, 250 ms at 2.0 becomes 500 ms, and the int cast drops
 * fractions.
 */
package com.jd.mrd.jdhelp.base.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CustomDurationScroller extends Scroller {

	private double durationScale = 1.0;

	public CustomDurationScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	/**
	 * The new factor takes effect from the next startScroll call.
	 */
	public void setDurationScale(double timeScale) {
		durationScale = timeScale;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy,
				(int) (duration * durationScale));
	}
}
