package com.talrinor.payment.quanotor.widget;

public class DialogHost {
	public void onDialogDismissed(com.talrinor.payment.quanotor.widget.dialog.ManagedDialog arg0) {
	}

	public void onDialogShown(com.talrinor.payment.quanotor.widget.dialog.ManagedDialog arg0) {
	}
}
