/*
 * Turns two-finger touch events into rotation callbacks. For each event, the first two pointers
 * give a slope, and the slope's arctangent in degrees is compared with the one kept from the
 * previous event. The change in angle and the pointers' midpoint go to the listener.
 */
package com.jd.mrd.jdhelp.site.myshop.util;

import com.jd.mrd.jdhelp.base.view.OnRotateListener;
import android.view.MotionEvent;

public class RotateGestureDetector {

	private OnRotateListener listenter;
	private float previousAngle;
	private float currentAngle;
	private float x1;
	private float y1;
	private float x2;
	private float y2;

	public RotateGestureDetector(OnRotateListener listenter) {
		this.listenter = listenter;
	}

	public void onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
		case MotionEvent.ACTION_POINTER_UP:
			if (event.getPointerCount() == 2) {
				previousAngle = computeAngle(event);
			}
			break;

		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				currentAngle = computeAngle(event);
				// atan only spans -90 to 90 degrees, so a line passing vertical flips the angle by
				// about 180 (e.g. 89 to -89 gives -178). The 120-degree cap drops such jumps
				// instead of reporting them as a spin.
				double angleDiff = Math.toDegrees(Math.atan(currentAngle));
				angleDiff -= Math.toDegrees(Math.atan(previousAngle));
				if (Math.abs(angleDiff) <= 120) {
					if (listenter != null) {
						listenter.onRotate((float) angleDiff, (x1 + x2) / 2,
								(y1 + y2) / 2);
					}
				}
				previousAngle = currentAngle;
			}
			break;
		}
	}

	// Stores the first two pointers and returns the slope of the line between them
	private float computeAngle(MotionEvent event) {
		x1 = event.getX(0);
		y1 = event.getY(0);
		x2 = event.getX(1);
		y2 = event.getY(1);
		return (y2 - y1) / (x2 - x1);
	}

}
