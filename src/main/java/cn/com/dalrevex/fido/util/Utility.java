package cn.com.dalrevex.fido.util;

import java.io.UnsupportedEncodingException;

/**
 * UAF TLV 编码用的字节工具。整数为小端序：data[start] 是低字节。
 */
public class Utility {

	private Utility() {
	}

	/**
	 * 读 [start, end) 的小端无符号整数（通常 2 字节）
	 */
	public static int byteToShort(byte[] data, int start, int end) {
		int value = 0;
		for (int i = end - 1; i >= start; i--) {
			value = (value << 8) | (data[i] & 0xFF);
		}
		return value;
	}

	/**
	 * 把 value 的低位按小端序写入 [start, end)
	 */
	public static void shortToByte(byte[] data, int start, int end, int value) {
		for (int i = start; i < end; i++) {
			data[i] = (byte) (value & 0xFF);
			value >>>= 8;
		}
	}

	/**
	 * [start, end) 的 UTF-8 文本
	 */
	public static String byteToStr(byte[] data, int start, int end) {
		try {
			return new String(data, start, end - start, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return new String(data, start, end - start);
		}
	}

	/**
	 * 把 str 的字节写入 [start, end)，多出的字节不写
	 */
	public static void strToByte(byte[] data, int start, int end, String str) {
		byte[] b = str.getBytes();
		System.arraycopy(b, 0, data, start, Math.min(b.length, end - start));
	}

	/**
	 * str 的字节（与上面的写入方法相同的编码）
	 */
	public static byte[] strToByte(String str) {
		return str.getBytes();
	}
}
