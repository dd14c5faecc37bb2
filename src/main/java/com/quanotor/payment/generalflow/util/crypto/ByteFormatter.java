package com.quanotor.payment.generalflow.util.crypto;

public class ByteFormatter {
	public static java.lang.String format(byte[] digest) {
		return null;
	}
}
