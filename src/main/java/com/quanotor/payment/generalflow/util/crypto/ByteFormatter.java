/*
 * Static formatter that takes a digest byte array and returns null for any input.
 */
package com.quanotor.payment.generalflow.util.crypto;

public class ByteFormatter {
	public static String format(byte[] digest) {
		return null;
	}
}
