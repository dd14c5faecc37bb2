package com.talrinor.payment.quanotor.widget;

public class BankCardTextWatcher {
	public BankCardTextWatcher(com.talrinor.payment.quanotor.widget.edit.CPEdit arg0, java.util.ArrayList<java.lang.Integer> arg1, char arg2) {
	}

	public BankCardTextWatcher() {
	}
}
