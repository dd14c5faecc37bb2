package com.talrinor.payment.quanotor.widget.title;

/**
 * 页面标题栏：左侧返回图标、居中标题、右侧按钮与图标（默认隐藏），可整体换成自定义标题视图。
 */
public class CPTitleBar extends android.widget.LinearLayout {
	private java.lang.String simpleTitle;
	private android.widget.TextView titleTxt;
	private com.talrinor.payment.quanotor.widget.image.CPImageView titleLeftImg;
	private android.widget.Button titleRightBtn;
	private android.widget.RelativeLayout titleLayout;
	private com.talrinor.payment.quanotor.widget.image.CPImageView titleRightImg;
	private android.view.View.OnClickListener backClickListener;
	private android.view.View customTitle;
	private android.widget.FrameLayout titleCustomLayout;

	public CPTitleBar(android.content.Context context) {
		super(context);
		initView(context);
	}

	public CPTitleBar(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(android.content.Context context) {
		setOrientation(VERTICAL);
		titleLayout = new android.widget.RelativeLayout(context);
		int height = (int) (48 * context.getResources().getDisplayMetrics().density);
		titleLeftImg = new com.talrinor.payment.quanotor.widget.image.CPImageView(context);
		android.widget.RelativeLayout.LayoutParams left = new android.widget.RelativeLayout.LayoutParams(height, height);
		left.addRule(android.widget.RelativeLayout.ALIGN_PARENT_LEFT);
		left.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);
		titleLayout.addView(titleLeftImg, left);
		titleLeftImg.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				if (backClickListener != null) {
					backClickListener.onClick(v);
				}
			}
		});
		titleTxt = new android.widget.TextView(context);
		titleTxt.setTextSize(18);
		titleTxt.setSingleLine(true);
		android.widget.RelativeLayout.LayoutParams center = new android.widget.RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		center.addRule(android.widget.RelativeLayout.CENTER_IN_PARENT);
		titleLayout.addView(titleTxt, center);
		titleRightBtn = new android.widget.Button(context);
		titleRightBtn.setVisibility(GONE);
		android.widget.RelativeLayout.LayoutParams rightBtn = new android.widget.RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		rightBtn.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);
		rightBtn.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);
		titleLayout.addView(titleRightBtn, rightBtn);
		titleRightImg = new com.talrinor.payment.quanotor.widget.image.CPImageView(context);
		titleRightImg.setVisibility(GONE);
		android.widget.RelativeLayout.LayoutParams rightImg = new android.widget.RelativeLayout.LayoutParams(height, height);
		rightImg.addRule(android.widget.RelativeLayout.ALIGN_PARENT_RIGHT);
		rightImg.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);
		titleLayout.addView(titleRightImg, rightImg);
		titleCustomLayout = new android.widget.FrameLayout(context);
		titleCustomLayout.setVisibility(GONE);
		addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, height));
		addView(titleCustomLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public CPTitleBar setSimpleTitle(java.lang.String title) {
		this.simpleTitle = title;
		titleTxt.setText(title);
		return this;
	}

	public android.widget.TextView getTitleTxt() {
		return titleTxt;
	}

	public com.talrinor.payment.quanotor.widget.image.CPImageView getTitleLeftImg() {
		return titleLeftImg;
	}

	public android.widget.Button getTitleRightBtn() {
		return titleRightBtn;
	}

	public android.widget.RelativeLayout getTitleLayout() {
		return titleLayout;
	}

	public com.talrinor.payment.quanotor.widget.image.CPImageView getTitleRightImg() {
		return titleRightImg;
	}

	public void setBackClickListener(android.view.View.OnClickListener listener) {
		this.backClickListener = listener;
	}

	/** 用自定义视图替换标准标题行。 */
	public void setCustomTitle(android.view.View customView) {
		this.customTitle = customView;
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

	public android.widget.FrameLayout getTitleCustomLayout() {
		return titleCustomLayout;
	}
}
