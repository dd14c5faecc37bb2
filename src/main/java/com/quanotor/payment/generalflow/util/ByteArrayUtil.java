/*
 * Copies the bytes in [start, end) after clamping both ends to the array; null gives null.
 */
package com.quanotor.payment.generalflow.util;

import java.util.Arrays;

/**
 * 字节数组工具
 */
public class ByteArrayUtil {
	/**
	 * 截取 [start, end) 区间的字节
	 */
	public static byte[] subArray(byte[] data, int start, int end) {
		if (data == null) {
			return null;
		}
		// With length 5, start -2 and end 10 copy all 5 bytes, while start 3 and end 2 give an
		// empty array.
		start = Math.max(0, start);
		end = Math.min(data.length, end);
		if (start >= end) {
			return new byte[0];
		}
		return Arrays.copyOfRange(data, start, end);
	}
}
