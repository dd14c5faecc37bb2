package com.talrinor.payment.quanotor.widget;

public class CPSmsCheckCode extends android.widget.LinearLayout {
	private java.lang.Object checkCodeEdit;
	private java.lang.Object edit;
	private java.lang.String checkCode;

	public CPSmsCheckCode(android.content.Context context) {
		super(context);
	}

	public CPSmsCheckCode(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	public java.lang.Object getCheckCodeEdit() {
		return checkCodeEdit;
	}

	public java.lang.Object getEdit() {
		return edit;
	}

	public void setCheckCode(java.lang.String arg0) {
		this.checkCode = arg0;
	}

	public void startTimer() {
	}

	public void resetTimer() {
	}

	public java.lang.String getCheckCode() {
		return checkCode;
	}

	public void stopTimer() {
	}
}
