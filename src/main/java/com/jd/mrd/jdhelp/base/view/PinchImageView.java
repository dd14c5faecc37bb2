/*
 * Calls the inherited enable() at the end of each constructor, so the view is ready without a
 * separate call from the page.
 */
package com.jd.mrd.jdhelp.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 一直可以双指缩放的图片控件（即已启用缩放的 PhotoView）
 */
public class PinchImageView extends PhotoView {

	public PinchImageView(Context context) {
		super(context);
		enable();
	}

	public PinchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		enable();
	}
}
