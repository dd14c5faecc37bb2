package com.quanotor.payment.generalflow.widget.title;

public class CPTitleBar extends android.widget.LinearLayout {
	private java.lang.String simpleTitle;
	private java.lang.Object titleTxt;
	private java.lang.Object titleLeftImg;
	private java.lang.Object titleLayout;

	public CPTitleBar(android.content.Context context) {
		super(context);
	}

	public CPTitleBar(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSimpleTitle(java.lang.String title) {
		this.simpleTitle = title;
	}

	public java.lang.Object getTitleTxt() {
		return titleTxt;
	}

	public java.lang.Object getTitleLeftImg() {
		return titleLeftImg;
	}

	public java.lang.Object getTitleLayout() {
		return titleLayout;
	}
}
