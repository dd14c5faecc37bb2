package com.talrinor.payment.quanotor.widget.dialog;

public class MultiButtonDialog extends android.app.Dialog {
	private java.lang.String titleText;

	public MultiButtonDialog(android.content.Context context) {
		super(context);
	}

	public MultiButtonDialog(android.content.Context context, int theme) {
		super(context, theme);
	}

	public void setFirstButton(java.lang.String btnText, android.view.View.OnClickListener arg1) {
	}

	public void setLastButton(java.lang.String btnText, android.view.View.OnClickListener arg1) {
	}

	public void setMiddleButton(java.lang.String btnText, android.view.View.OnClickListener arg1) {
	}

	public java.lang.Object setTitleText(java.lang.String msgTitle) {
		this.titleText = msgTitle;
	}
}
