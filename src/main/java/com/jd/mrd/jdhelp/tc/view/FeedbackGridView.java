/*
 * Makes a GridView measure to the full height of all its rows, so it never scrolls itself and can
 * sit inside a scrolling parent.
 */
package com.jd.mrd.jdhelp.tc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class FeedbackGridView extends GridView {

	public FeedbackGridView(Context context) {
		super(context);
	}

	public FeedbackGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FeedbackGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置不滚动
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Two bits are shifted off because MeasureSpec keeps its mode in the top two bits. AT_MOST
		// with this huge size lets the grid report its whole content height.
		int expandSpec = MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
