/*
 * Lets a ScrollView give up gestures that travel more sideways than up or down, so that child
 * views can take them.
 */
package com.jd.mrd.jdhelp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 垂直ScrollView，在滑动出现横向滑动时则不响应滑动事件。
 */
public class VerticalScrollView extends ScrollView {
	private float lastX;
	private float lastY;
	private float totalDeltaX;
	private float totalDeltaY;
	
	public VerticalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs); 
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercept = true;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();
			// Absolute movements are summed from the last DOWN; moves of (5,2) then (3,4) total 8
			// against 6, so interception stops and the child keeps the gesture.
			totalDeltaX += Math.abs(curX - lastX);
			totalDeltaY += Math.abs(curY - lastY);
			lastX = curX;
			lastY = curY;
			
			if (totalDeltaX > totalDeltaY) {
				intercept = false;
			}
			
			break;
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			lastY = ev.getY();
			totalDeltaX = totalDeltaY = 0;
			
			break;
		}
		
		if (!intercept) {
			return false;
		}
		
		return super.onInterceptTouchEvent(ev);
	}
}
