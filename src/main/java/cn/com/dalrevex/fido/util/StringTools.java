package cn.com.dalrevex.fido.util;

import android.util.Base64;

/**
 * 字符串工具
 */
public class StringTools {

	private StringTools() {
	}

	/**
	 * 非 null 且去掉首尾空白后非空
	 */
	public static boolean isValidateString(String s) {
		return s != null && s.trim().length() > 0;
	}

	/**
	 * URL 安全、无填充、不换行的 Base64（FIDO 的 base64url）
	 */
	public static String urlSafeBase64Enc(byte[] data) {
		if (data == null) {
			return null;
		}
		return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
	}

	/**
	 * base64url 解码（有无填充均可），非法输入返回 null
	 */
	public static byte[] urlSafeBase64Dec(String data) {
		if (data == null) {
			return null;
		}
		try {
			return Base64.decode(data, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
