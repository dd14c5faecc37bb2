/*
 * Base64 helpers over Bouncy Castle's encoder; each returns null for null input. Decoding first
 * strips CR, LF, space and tab. isBase64Encode checks the shape of the input without decoding it,
 * which is how X509Cert tells Base64 text apart from other bytes.
 */
package cn.com.belnovio.pki.util;

/**
 * Base64 编解码（标准字母表，带填充）
 */
public class Base64 {

	private Base64() {
	}

	public static byte[] encode(byte[] data) {
		if (data == null) {
			return null;
		}
		return org.bouncycastle.util.encoders.Base64.encode(data);
	}

	/**
	 * 解码，忽略其中的空白字符
	 */
	public static byte[] decode(byte[] data) {
		if (data == null) {
			return null;
		}
		return org.bouncycastle.util.encoders.Base64.decode(convert(data));
	}

	public static byte[] decode(String data) {
		if (data == null) {
			return null;
		}
		return decode(data.getBytes());
	}

	/**
	 * 去掉空白字符（换行、回车、空格、制表符）
	 */
	public static byte[] convert(byte[] data) {
		if (data == null) {
			return null;
		}
		// The buffer is sized for the worst case, where nothing is stripped, then trimmed to the n
		// bytes kept.
		byte[] buf = new byte[data.length];
		int n = 0;
		for (byte b : data) {
			if (b != '\r' && b != '\n' && b != ' ' && b != '\t') {
				buf[n++] = b;
			}
		}
		byte[] out = new byte[n];
		System.arraycopy(buf, 0, out, 0, n);
		return out;
	}

	/**
	 * 去掉空白后只含 Base64 字符、长度为 4 的倍数且填充只在末尾时为 true
	 */
	public static boolean isBase64Encode(byte[] data) {
		if (data == null) {
			return false;
		}
		byte[] s = convert(data);
		// Rejects empty input and lengths that are not a multiple of 4, e.g. "QUJD" passes and
		// "QUJ" fails.
		if (s.length == 0 || s.length % 4 != 0) {
			return false;
		}
		int pad = 0;
		for (int i = 0; i < s.length; i++) {
			byte b = s[i];
			if (b == '=') {
				pad++;
				// '=' is allowed only in the last two positions, and after the first one every
				// later byte must also be '='. For example, "QQ==" passes, while "Q=Q=" and "===="
				// fail at their first '='.
				if (i < s.length - 2) {
					return false;
				}
			} else {
				if (pad > 0) {
					return false;
				}
				boolean ok = (b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z') || (b >= '0' && b <= '9') || b == '+' || b == '/';
				if (!ok) {
					return false;
				}
			}
		}
		return true;
	}
}
