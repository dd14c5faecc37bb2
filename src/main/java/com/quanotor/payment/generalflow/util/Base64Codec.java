/*
 * Null-safe Base64 helpers over android.util.Base64: null input returns null. Encoding defaults to
 * NO_WRAP, so the text has no line breaks. Decoding uses DEFAULT, which also accepts wrapped
 * input; malformed input makes decode throw IllegalArgumentException.
 */
package com.quanotor.payment.generalflow.util;

import android.util.Base64;

/**
 * Base64 编解码（android.util.Base64，默认不换行）
 */
public class Base64Codec {
	public static String encode(byte[] data) {
		return encode(data, Base64.NO_WRAP);
	}

	public static String encode(byte[] data, int flags) {
		if (data == null) {
			return null;
		}
		return Base64.encodeToString(data, flags);
	}

	public static byte[] decode(byte[] data) {
		if (data == null) {
			return null;
		}
		return Base64.decode(data, Base64.DEFAULT);
	}

	public static byte[] decode(String data) {
		if (data == null) {
			return null;
		}
		return Base64.decode(data, Base64.DEFAULT);
	}
}
