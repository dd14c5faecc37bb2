/*
 * Adds no behavior. Its three constructors pass straight through to the parent SideBar for
 * creation in code, from XML, or with a style.
 */
package com.jd.mrd.jdhelp.base.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.jd.mrd.jdhelp.view.SideBar（这里的页面和布局用这个名字）
 */
public class SideBar extends com.jd.mrd.jdhelp.view.SideBar {

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
