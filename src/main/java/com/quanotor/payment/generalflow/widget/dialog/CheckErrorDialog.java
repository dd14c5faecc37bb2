package com.quanotor.payment.generalflow.widget.dialog;

public class CheckErrorDialog extends android.app.Dialog {
	private com.quanotor.payment.generalflow.widget.dialog.CheckErrorDialog.Listener listener;

	public CheckErrorDialog(android.content.Context context) {
		super(context);
	}

	public CheckErrorDialog(android.content.Context context, int theme) {
		super(context, theme);
	}

	public void setListener(com.quanotor.payment.generalflow.widget.dialog.CheckErrorDialog.Listener arg0) {
		this.listener = arg0;
	}

	public static class Listener {
		public void onShow() {
		}

		public void onButtonClick(com.quanotor.payment.generalflow.counter.entity.CheckErrorInfo checkErrorInfo) {
		}

		public void onDismiss() {
		}
	}
}
