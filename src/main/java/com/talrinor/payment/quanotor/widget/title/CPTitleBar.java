package com.talrinor.payment.quanotor.widget.title;

public class CPTitleBar extends android.widget.LinearLayout {
	private java.lang.String simpleTitle;
	private java.lang.Object titleTxt;
	private java.lang.Object titleLeftImg;
	private java.lang.Object titleRightBtn;
	private java.lang.Object titleLayout;
	private java.lang.Object titleRightImg;
	private android.view.View.OnClickListener backClickListener;
	private android.view.View customTitle;
	private java.lang.Object titleCustomLayout;

	public CPTitleBar(android.content.Context context) {
		super(context);
	}

	public CPTitleBar(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	public java.lang.Object setSimpleTitle(java.lang.String arg0) {
		this.simpleTitle = arg0;
	}

	public java.lang.Object getTitleTxt() {
		return titleTxt;
	}

	public java.lang.Object getTitleLeftImg() {
		return titleLeftImg;
	}

	public java.lang.Object getTitleRightBtn() {
		return titleRightBtn;
	}

	public java.lang.Object getTitleLayout() {
		return titleLayout;
	}

	public java.lang.Object getTitleRightImg() {
		return titleRightImg;
	}

	public void setBackClickListener(android.view.View.OnClickListener arg0) {
		this.backClickListener = arg0;
	}

	public void setCustomTitle(android.view.View customView) {
		this.customTitle = customView;
	}

	public java.lang.Object getTitleCustomLayout() {
		return titleCustomLayout;
	}
}
