package com.quanotor.payment.generalflow.widget.dialog;

public class TipDialog extends android.app.Dialog {
	public TipDialog(android.content.Context context) {
		super(context);
	}

	public TipDialog(android.content.Context context, int theme) {
		super(context, theme);
	}
}
