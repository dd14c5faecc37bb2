package com.jd.mrd.jdhelp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 字母索引条，实现见 com.jd.mrd.jdhelp.base.view.SideBar
 */
public class SideBar extends com.jd.mrd.jdhelp.base.view.SideBar {

	public SideBar(Context context) {
		super(context);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
