package com.jd.mrd.jdhelp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 日期选择条，实现见 com.jd.mrd.jdhelp.base.view.SelectTimeView
 */
public class SelectTimeView extends com.jd.mrd.jdhelp.base.view.SelectTimeView {

	public SelectTimeView(Context context) {
		super(context);
	}

	public SelectTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
