package com.quanotor.payment.generalflow.widget.dialog;

public class BaseDialog extends android.app.Dialog {
	public BaseDialog(android.content.Context context) {
		super(context);
	}

	public BaseDialog(android.content.Context context, int theme) {
		super(context, theme);
	}

	public java.lang.Object applyTitle(java.lang.String arg0) {
		return null;
	}
}
