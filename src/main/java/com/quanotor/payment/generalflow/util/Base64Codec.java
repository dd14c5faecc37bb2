package com.quanotor.payment.generalflow.util;

public class Base64Codec {
	public static java.lang.String encode(byte[] arg0) {
		return null;
	}

	public static byte[] decode(byte[] arg0) {
		return null;
	}

	public static byte[] decode(java.lang.String publicKeyString) {
		return null;
	}
}
