package com.selroza.risk.assist.info.certInfo_get.tyrell.common;

public class LorasBaseUtil {
	public static byte[] decryptBASE64(java.lang.String publicKey) {
		return null;
	}

	public static java.lang.String encryptBASE64(byte[] encryptedBytes) {
		return null;
	}
}
