/*
 * LinearLayout title bar that keeps a plain title string and exposes its text view, left image and
 * title layout through getters. setSimpleTitle only stores the string and does not touch titleTxt.
 * The getters create and look up nothing, so callers get null unless a field was set.
 */
package com.quanotor.payment.generalflow.widget.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanotor.payment.generalflow.widget.image.CPImageView;

public class CPTitleBar extends LinearLayout {
	private String simpleTitle;
	private TextView titleTxt;
	private CPImageView titleLeftImg;
	private RelativeLayout titleLayout;

	public CPTitleBar(Context context) {
		super(context);
	}

	public CPTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSimpleTitle(String title) {
		this.simpleTitle = title;
	}

	public TextView getTitleTxt() {
		return titleTxt;
	}

	public CPImageView getTitleLeftImg() {
		return titleLeftImg;
	}

	public RelativeLayout getTitleLayout() {
		return titleLayout;
	}
}
