package com.quanotor.payment.generalflow.widget;

public class ProgressDialog2 extends android.app.Dialog {
	private java.lang.String message;

	public ProgressDialog2(android.content.Context context) {
		super(context);
	}

	public ProgressDialog2(android.content.Context context, int theme) {
		super(context, theme);
	}

	public void setMessage(java.lang.String tips) {
		this.message = tips;
	}
}
