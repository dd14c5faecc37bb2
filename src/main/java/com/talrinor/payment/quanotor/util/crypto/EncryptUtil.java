package com.talrinor.payment.quanotor.util.crypto;

public class EncryptUtil {
	public static java.lang.Object encryptDes(java.lang.Object arg0, java.lang.String des_key) {
		return null;
	}
}
