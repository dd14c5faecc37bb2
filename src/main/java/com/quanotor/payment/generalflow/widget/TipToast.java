package com.quanotor.payment.generalflow.widget;

public class TipToast {
	public static java.lang.Object makeText(java.lang.String controlMessage) {
		return null;
	}
}
