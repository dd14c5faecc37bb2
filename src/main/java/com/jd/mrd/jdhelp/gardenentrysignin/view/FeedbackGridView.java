/*
 * Grid view that always lays out every row, because it ignores the height limit its parent passes
 * down.
 */
package com.jd.mrd.jdhelp.gardenentrysignin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 测量时不限制高度，使GridView完整显示所有条目
 * 
 */
public class FeedbackGridView extends GridView {

	public FeedbackGridView(Context context) {
		super(context);
	}

	public FeedbackGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FeedbackGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 still fits in a MeasureSpec's size bits, leaving the two mode
		// bits untouched; AT_MOST with that bound lets the grid report its full content height.
		int heightMeasureSpec_custom = View.MeasureSpec.makeMeasureSpec(  
		        Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
	}

}
