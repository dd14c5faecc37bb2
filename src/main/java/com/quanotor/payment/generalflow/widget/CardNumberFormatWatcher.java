package com.quanotor.payment.generalflow.widget;

public class CardNumberFormatWatcher {
	public CardNumberFormatWatcher(com.quanotor.payment.generalflow.widget.edit.CPEdit arg0, java.util.ArrayList<java.lang.Integer> arg1, char arg2) {
	}

	public CardNumberFormatWatcher() {
	}
}
