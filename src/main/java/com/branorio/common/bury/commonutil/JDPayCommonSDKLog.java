package com.branorio.common.bury.commonutil;

public class JDPayCommonSDKLog {
	public static String JDPAY_EXCEPTION;
	public static Object JDPayBurySDK;

	public static void e(Object jdpay_exception, String text) {
	}

	public static void d(Object jdpay_exception, String text) {
	}

	public static void i(Object jdpay_exception, String text) {
	}
}
