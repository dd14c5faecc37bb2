package cn.com.dalrevex.fido.util;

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
}
