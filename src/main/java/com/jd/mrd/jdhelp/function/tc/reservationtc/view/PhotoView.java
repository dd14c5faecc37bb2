package com.jd.mrd.jdhelp.function.tc.reservationtc.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可双指缩放的图片控件（同 base.view.PhotoView）。
 */
public class PhotoView extends com.jd.mrd.jdhelp.base.view.PhotoView {

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
