/*
 * Static entry points for DES encryption of a value and for signing text.
 */
package com.talrinor.payment.quanotor.util.crypto;

public class EncryptUtil {
	public static Object encryptDes(Object value, String des_key) {
		return null;
	}

	public static String signData(Object activity, String server_pin, String text) {
		return null;
	}
}
