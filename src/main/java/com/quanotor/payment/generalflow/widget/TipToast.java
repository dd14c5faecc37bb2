package com.quanotor.payment.generalflow.widget;

public class TipToast {
	public static com.quanotor.payment.generalflow.widget.TipToast makeText(java.lang.String controlMessage) {
		return null;
	}

	public void show() {
	}
}
