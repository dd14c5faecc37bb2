package com.talrinor.payment.quanotor.util.crypto;

public class EncryptUtil {
	public static java.lang.Object encryptDes(java.lang.Object arg0, java.lang.String des_key) {
		return null;
	}

	public static java.lang.String signData(java.lang.Object activity, java.lang.String server_pin, java.lang.String arg2) {
		return null;
	}
}
