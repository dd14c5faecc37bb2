package com.talrinor.payment.quanotor.core;

public class AppData {
	public boolean disableToast;
}
