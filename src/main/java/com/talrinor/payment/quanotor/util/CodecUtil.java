package com.talrinor.payment.quanotor.util;

public class CodecUtil {
	public static java.lang.String encode(byte[] payload) {
		return null;
	}

	public static byte[] decode(byte[] arg0) {
		return null;
	}

	public static java.lang.String encode(byte[] enc, int lineLength) {
		return null;
	}

	public static byte[] decode(java.lang.String keyString) {
		return null;
	}
}
