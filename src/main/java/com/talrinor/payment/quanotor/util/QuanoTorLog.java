package com.talrinor.payment.quanotor.util;

public class QuanoTorLog {
	public static java.lang.String JDPAY_EXCEPTION;
	public static java.lang.String TAG;
	public static java.lang.String TD_SIGNE;
	public static java.lang.Object LOG_LEVEL;

	public static boolean e(java.lang.String arg0, java.lang.String arg1) {
		return false;
	}

	public static void d(java.lang.String arg0, java.lang.String arg1) {
	}

	public static void error(java.lang.String arg0) {
	}

	public static void i(java.lang.Object jdpay_exception, java.lang.String arg1) {
	}

	public static void w(java.lang.Object tag, java.lang.String arg1) {
	}
}
