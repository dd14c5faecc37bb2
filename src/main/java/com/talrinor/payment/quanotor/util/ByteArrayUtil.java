/*
 * Static helper taking a byte array with start and end indices.
 */
package com.talrinor.payment.quanotor.util;

public class ByteArrayUtil {
	public static byte[] copyOfRange(byte[] data, int start, int end) {
		return null;
	}
}
