package com.quanotor.payment.generalflow.widget;

public class CustomProgressDialog extends android.app.Dialog {
	private java.lang.String message;

	public CustomProgressDialog(android.content.Context context) {
		super(context);
	}

	public CustomProgressDialog(android.content.Context context, int theme) {
		super(context, theme);
	}

	public void setMessage(java.lang.String tips) {
		this.message = tips;
	}
}
