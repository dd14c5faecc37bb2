package com.quanotor.payment.generalflow.util;

public class ByteArrayUtil {
	public static byte[] subArray(byte[] data, int arg1, int arg2) {
		return null;
	}
}
