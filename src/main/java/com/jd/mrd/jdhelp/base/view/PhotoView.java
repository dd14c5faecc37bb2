/*
 * Adds no behavior. The three constructors pass straight through to the parent PhotoView, so the
 * view can be created in code, inflated from XML, or given a default style.
 */
package com.jd.mrd.jdhelp.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.jd.mrd.jdhelp.function.tc.reservationtc.view.PhotoView（这里的页面和布局用这个名字）
 */
public class PhotoView extends com.jd.mrd.jdhelp.function.tc.reservationtc.view.PhotoView {

	public PhotoView(Context context) {
		super(context);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
