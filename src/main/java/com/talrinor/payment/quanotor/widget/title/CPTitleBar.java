/*
 * A two-row vertical title bar is built entirely in code. The first row has a fixed height and
 * holds a left image, a centred single-line title and a right button and right image. Below it
 * sits a frame for a custom view, which starts hidden. setCustomTitle switches which of the two
 * rows is visible. The left image's click reads the back listener field at click time, so the
 * listener can be set or replaced after construction. The getters hand out the inner views so
 * callers can style them or make the hidden ones visible.
 */
package com.talrinor.payment.quanotor.widget.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrinor.payment.quanotor.widget.image.CPImageView;

/**
 * 页面标题栏：左侧返回图标、居中标题、右侧按钮与图标（默认隐藏），可整体换成自定义标题视图。
 */
public class CPTitleBar extends LinearLayout {
	private String simpleTitle;
	private TextView titleTxt;
	private CPImageView titleLeftImg;
	private Button titleRightBtn;
	private RelativeLayout titleLayout;
	private CPImageView titleRightImg;
	private View.OnClickListener backClickListener;
	private View customTitle;
	private FrameLayout titleCustomLayout;

	public CPTitleBar(Context context) {
		super(context);
		initView(context);
	}

	public CPTitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		setOrientation(VERTICAL);
		titleLayout = new RelativeLayout(context);
		// This is 48 dp in pixels, so at density 2.0 it is 96 px; it sets the row height and both
		// sides of the square left and right images.
		int height = (int) (48 * context.getResources().getDisplayMetrics().density);
		titleLeftImg = new CPImageView(context);
		RelativeLayout.LayoutParams left = new RelativeLayout.LayoutParams(height, height);
		left.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		left.addRule(RelativeLayout.CENTER_VERTICAL);
		titleLayout.addView(titleLeftImg, left);
		// The click handler is registered once here and looks up backClickListener on each tap, so
		// while that field is null a tap does nothing.
		titleLeftImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (backClickListener != null) {
					backClickListener.onClick(v);
				}
			}
		});
		titleTxt = new TextView(context);
		titleTxt.setTextSize(18);
		titleTxt.setSingleLine(true);
		RelativeLayout.LayoutParams center = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		center.addRule(RelativeLayout.CENTER_IN_PARENT);
		titleLayout.addView(titleTxt, center);
		titleRightBtn = new Button(context);
		// The right button starts GONE; callers show it through getTitleRightBtn.
		titleRightBtn.setVisibility(GONE);
		RelativeLayout.LayoutParams rightBtn = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rightBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightBtn.addRule(RelativeLayout.CENTER_VERTICAL);
		titleLayout.addView(titleRightBtn, rightBtn);
		titleRightImg = new CPImageView(context);
		titleRightImg.setVisibility(GONE);
		// The right image and the right button both use ALIGN_PARENT_RIGHT, so if both are visible
		// they occupy the same spot.
		RelativeLayout.LayoutParams rightImg = new RelativeLayout.LayoutParams(height, height);
		rightImg.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightImg.addRule(RelativeLayout.CENTER_VERTICAL);
		titleLayout.addView(titleRightImg, rightImg);
		titleCustomLayout = new FrameLayout(context);
		titleCustomLayout.setVisibility(GONE);
		// The order of these calls puts the standard row first and the custom frame beneath it in
		// the vertical layout.
		addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		addView(titleCustomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public CPTitleBar setSimpleTitle(String title) {
		this.simpleTitle = title;
		titleTxt.setText(title);
		return this;
	}

	public TextView getTitleTxt() {
		return titleTxt;
	}

	public CPImageView getTitleLeftImg() {
		return titleLeftImg;
	}

	public Button getTitleRightBtn() {
		return titleRightBtn;
	}

	public RelativeLayout getTitleLayout() {
		return titleLayout;
	}

	public CPImageView getTitleRightImg() {
		return titleRightImg;
	}

	public void setBackClickListener(View.OnClickListener listener) {
		this.backClickListener = listener;
	}

	/** 用自定义视图替换标准标题行。 */
	public void setCustomTitle(View customView) {
		this.customTitle = customView;
		// Old custom content is always removed first, so repeated calls never stack views; passing
		// null brings back the standard row.
		titleCustomLayout.removeAllViews();
		if (customView != null) {
			titleCustomLayout.addView(customView);
			titleCustomLayout.setVisibility(VISIBLE);
			titleLayout.setVisibility(GONE);
		} else {
			titleCustomLayout.setVisibility(GONE);
			titleLayout.setVisibility(VISIBLE);
		}
	}

	public FrameLayout getTitleCustomLayout() {
		return titleCustomLayout;
	}
}
