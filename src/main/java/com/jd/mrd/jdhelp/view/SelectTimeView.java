/*
 * Subclass of the base SelectTimeView that adds only its two constructors, so layouts and pages in
 * this package can use this class name.
 */
package com.jd.mrd.jdhelp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.jd.mrd.jdhelp.base.view.SelectTimeView（这里的页面用这个名字）
 */
public class SelectTimeView extends com.jd.mrd.jdhelp.base.view.SelectTimeView {

	public SelectTimeView(Context context) {
		super(context);
	}

	public SelectTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
