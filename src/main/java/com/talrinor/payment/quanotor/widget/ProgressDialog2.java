package com.talrinor.payment.quanotor.widget;

public class ProgressDialog2 extends android.app.Dialog {
	private java.lang.Object message;

	public ProgressDialog2(android.content.Context context) {
		super(context);
	}

	public ProgressDialog2(android.content.Context context, int theme) {
		super(context, theme);
	}

	public android.content.Context setMessage(java.lang.Object arg0) {
		this.message = arg0;
	}
}
