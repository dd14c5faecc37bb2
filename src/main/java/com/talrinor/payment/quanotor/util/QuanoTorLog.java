package com.talrinor.payment.quanotor.util;

import android.util.Log;

/**
 * Log of the counter. Messages at a level below LOG_LEVEL (android.util.Log priorities) are
 * dropped; the server configuration may change LOG_LEVEL.
 */
public class QuanoTorLog {
	public static final String TAG = "QuanoTor";
	public static final String JDPAY_EXCEPTION = "JDPAY_EXCEPTION";
	public static final String TD_SIGNE = "TD_SIGNE";
	public static int LOG_LEVEL = Log.DEBUG;

	public static void d(String tag, String msg) {
		if (LOG_LEVEL <= Log.DEBUG) Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		if (LOG_LEVEL <= Log.INFO) Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		if (LOG_LEVEL <= Log.WARN) Log.w(tag, String.valueOf(msg));
	}

	/** Returns whether the message was written. */
	public static boolean e(String tag, String msg) {
		if (LOG_LEVEL <= Log.ERROR) {
			Log.e(tag, String.valueOf(msg));
			return true;
		}
		return false;
	}

	public static void error(String msg) {
		e(TAG, msg);
	}
}
