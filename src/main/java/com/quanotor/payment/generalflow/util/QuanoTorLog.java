package com.quanotor.payment.generalflow.util;

public class QuanoTorLog {
	public static java.lang.String JDPAY_EXCEPTION;
	public static java.lang.String TAG;

	public static void d(java.lang.String arg0, java.lang.String arg1) {
	}

	public static void e(java.lang.String arg0, java.lang.String arg1) {
	}
}
