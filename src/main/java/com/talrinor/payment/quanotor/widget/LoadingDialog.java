package com.talrinor.payment.quanotor.widget;

public class LoadingDialog extends com.talrinor.payment.quanotor.util.payloading.dialog.LoadingDialog {
	private java.lang.Object message;

	public LoadingDialog(com.talrinor.payment.quanotor.core.ui.CPActivity arg0) {
	}

	public LoadingDialog() {
	}

	public android.content.Context setMessage(java.lang.Object arg0) {
		this.message = arg0;
	}
}
