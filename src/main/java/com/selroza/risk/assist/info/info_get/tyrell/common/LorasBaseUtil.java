package com.selroza.risk.assist.info.info_get.tyrell.common;

public class LorasBaseUtil {
	public static byte[] decryptBASE64(java.lang.String arg0) {
		return null;
	}

	public static java.lang.String encryptBASE64(byte[] arg0) {
		return null;
	}
}
