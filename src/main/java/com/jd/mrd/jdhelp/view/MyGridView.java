package com.jd.mrd.jdhelp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 按全部内容高度测量的 GridView，实现见 com.jd.mrd.photopick.view.MyGridView
 */
public class MyGridView extends com.jd.mrd.photopick.view.MyGridView {

	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
