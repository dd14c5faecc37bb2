/*
 * Null maps to null both ways. Encoding uses NO_WRAP, so the output is one line. Malformed input
 * makes decode throw IllegalArgumentException.
 */
package com.selroza.risk.assist.info.info_get.common;

import android.util.Base64;

/**
 * 密钥、密文的 Base64 文本与字节之间的转换
 */
public class LorasBaseUtil {

	public static byte[] decryptBASE64(String text) {
		return text == null ? null : Base64.decode(text, Base64.DEFAULT);
	}

	public static String encryptBASE64(byte[] data) {
		return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
