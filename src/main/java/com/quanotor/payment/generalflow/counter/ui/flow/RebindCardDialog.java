package com.quanotor.payment.generalflow.counter.ui.flow;

public class RebindCardDialog extends android.app.Dialog {
	private com.quanotor.payment.generalflow.counter.ui.flow.AuthSmsFragmentFactory data;

	public RebindCardDialog(android.content.Context context) {
		super(context);
	}

	public RebindCardDialog(android.content.Context context, int theme) {
		super(context, theme);
	}

	public void setData(com.quanotor.payment.generalflow.counter.ui.flow.AuthSmsFragmentFactory config) {
		this.data = config;
	}
}
