package com.talrinor.payment.quanotor.widget.title;

public class CPTitleBar extends android.widget.LinearLayout {
	private java.lang.String simpleTitle;
	private android.widget.TextView titleTxt;
	private com.talrinor.payment.quanotor.widget.image.CPImageView titleLeftImg;
	private android.widget.Button titleRightBtn;
	private android.widget.RelativeLayout titleLayout;
	private com.talrinor.payment.quanotor.widget.image.CPImageView titleRightImg;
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
