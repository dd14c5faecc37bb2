package com.branorio.common.bury.commonutil;

public class JDPayCommonSDKLog {
	public static java.lang.String JDPAY_EXCEPTION;
	public static java.lang.Object JDPayBurySDK;

	public static void e(java.lang.Object jdpay_exception, java.lang.String arg1) {
	}

	public static void d(java.lang.Object jdpay_exception, java.lang.String arg1) {
	}

	public static void i(java.lang.Object jdpay_exception, java.lang.String arg1) {
	}
}
