/*
 * Base64 text is first produced as one unbroken line, then split every lineLength characters when
 * asked; decoding uses the DEFAULT flag, and both directions return null for null input.
 */
package com.talrinor.payment.quanotor.util;

import android.util.Base64;

/**
 * Base64 编解码（密文、公钥的文本形式）
 */
public class CodecUtil {

	public static String encode(byte[] data) {
		return encode(data, 0);
	}

	/**
	 * @param lineLength 每行字符数，0 时不换行
	 */
	public static String encode(byte[] data, int lineLength) {
		if (data == null) {
			return null;
		}
		String text = Base64.encodeToString(data, Base64.NO_WRAP);
		if (lineLength <= 0 || text.length() <= lineLength) {
			return text;
		}
		// Example: 10 bytes encode to 16 characters; with lineLength 6 the lines hold 6, 6 and 4
		// characters, with no trailing newline.
		StringBuilder lines = new StringBuilder();
		for (int i = 0; i < text.length(); i += lineLength) {
			if (i > 0) {
				lines.append('\n');
			}
			lines.append(text, i, Math.min(text.length(), i + lineLength));
		}
		return lines.toString();
	}

	public static byte[] decode(byte[] data) {
		return data == null ? null : Base64.decode(data, Base64.DEFAULT);
	}

	public static byte[] decode(String text) {
		return text == null ? null : Base64.decode(text, Base64.DEFAULT);
	}
}
