package com.quanotor.payment.generalflow.widget.title;

public class CPTitleBar extends android.widget.LinearLayout {
	private java.lang.String simpleTitle;
	private android.widget.TextView titleTxt;
	private com.quanotor.payment.generalflow.widget.image.CPImageView titleLeftImg;
	private android.widget.RelativeLayout titleLayout;

	public CPTitleBar(android.content.Context context) {
		super(context);
	}

	public CPTitleBar(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSimpleTitle(java.lang.String title) {
		this.simpleTitle = title;
	}

	public android.widget.TextView getTitleTxt() {
		return titleTxt;
	}

	public com.quanotor.payment.generalflow.widget.image.CPImageView getTitleLeftImg() {
		return titleLeftImg;
	}

	public android.widget.RelativeLayout getTitleLayout() {
		return titleLayout;
	}
}
