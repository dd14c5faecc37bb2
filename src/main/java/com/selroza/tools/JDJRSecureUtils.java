/*
 * Splits a result byte array at a fixed five-byte boundary into a status code and the payload
 * after it, with separate getters that give null or empty arrays for short input.
 */
package com.selroza.tools;

import java.util.Arrays;

/**
 * 安全组件返回结果的拆分：前 5 个字节是状态码（"00000" 表示成功），其后是数据
 */
public class JDJRSecureUtils {
	private static final int CODE_LENGTH = 5;

	public static byte[] getStatusCode(byte[] resultBytes) {
		// Null input or fewer than five bytes has no code, so null is returned; a 3-byte array,
		// for example, gives null.
		if (resultBytes == null || resultBytes.length < CODE_LENGTH) {
			return null;
		}
		return Arrays.copyOfRange(resultBytes, 0, CODE_LENGTH);
	}

	public static byte[] getPayload(byte[] resultBytes) {
		// Exactly five bytes gives an empty payload; a 7-byte array gives its last 2 bytes.
		if (resultBytes == null || resultBytes.length <= CODE_LENGTH) {
			return new byte[0];
		}
		return Arrays.copyOfRange(resultBytes, CODE_LENGTH, resultBytes.length);
	}

	public static byte[] getRetCode(byte[] resultBytes) {
		// Same as getStatusCode, but gives an empty array where that would give null.
		byte[] code = getStatusCode(resultBytes);
		return code == null ? new byte[0] : code;
	}

	public static byte[] getRetValue(byte[] resultBytes) {
		return getPayload(resultBytes);
	}
}
