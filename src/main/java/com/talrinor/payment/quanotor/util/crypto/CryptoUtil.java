package com.talrinor.payment.quanotor.util.crypto;

public class CryptoUtil {
	public static boolean isCertValid(com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity arg0, java.lang.String arg1) {
		return false;
	}

	public static java.lang.String decrypt(java.lang.String arg0, java.lang.String arg1) {
		return null;
	}
}
