package com.talrinor.payment.quanotor.widget.dialog;

public class CustomLayoutDialog extends android.app.Dialog {
	private int layoutId;

	public CustomLayoutDialog(android.content.Context context) {
		super(context);
	}

	public CustomLayoutDialog(android.content.Context context, int theme) {
		super(context, theme);
	}

	protected int getLayoutId() {
		return layoutId;
	}

	protected void initViews() {
	}
}
