package com.talrinor.payment.quanotor.util.crypto;

import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;

public class CryptoUtil {
	public static boolean isCertValid(CounterActivity counterActivity, String text) {
		return false;
	}

	public static String decrypt(String text, String text2) {
		return null;
	}
}
