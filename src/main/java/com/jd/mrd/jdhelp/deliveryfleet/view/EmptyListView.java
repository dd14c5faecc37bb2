/*
 * A vertical, centered container holding one text line built in code with a default placeholder;
 * setTip replaces that text.
 */
package com.jd.mrd.jdhelp.deliveryfleet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表无数据时显示的提示
 */
public class EmptyListView extends LinearLayout {

	private TextView tipView;

	public EmptyListView(Context context) {
		this(context, null);
	}

	public EmptyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		tipView = new TextView(context);
		tipView.setGravity(Gravity.CENTER);
		tipView.setText("暂无数据");
		// The tip wraps its text and is centered by the container's gravity rather than by
		// stretching.
		addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setTip(String tip) {
		tipView.setText(tip);
	}
}
