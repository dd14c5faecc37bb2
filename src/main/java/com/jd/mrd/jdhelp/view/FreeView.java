package com.jd.mrd.jdhelp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TabView 的指示条，实现见 com.jd.mrd.jdhelp.base.view.FreeView
 */
public class FreeView extends com.jd.mrd.jdhelp.base.view.FreeView {

	public FreeView(Context context) {
		super(context);
	}

	public FreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
