package com.talrinor.payment.quanotor.util.crypto;

public class Md5Util {
	public static java.lang.String md5Lower32(java.lang.String arg0, java.lang.String toString, java.lang.String arg2) {
		return null;
	}
}
