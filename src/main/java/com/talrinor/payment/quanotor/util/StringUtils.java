package com.talrinor.payment.quanotor.util;

public class StringUtils {
	public static boolean isEmpty(java.lang.String amount) {
		return false;
	}

	public static java.lang.String randomString(int arg0) {
		return null;
	}

	public static boolean isEmpty(java.lang.CharSequence message) {
		return false;
	}
}
