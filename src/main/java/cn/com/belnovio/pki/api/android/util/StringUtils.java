/*
 * Null-tolerant string helpers. Null counts as blank, lowerCase passes null through, and equals
 * treats two nulls as equal.
 */
package cn.com.belnovio.pki.api.android.util;

public class StringUtils {

	public static boolean isBlank(String string) {
		if (string == null) {
			return true;
		}
		for (int i = 0, len = string.length(); i < len; i++) {
			if (!Character.isWhitespace(string.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean isNotBlank(String string) {
		return !isBlank(string);
	}

	public static String lowerCase(String src){
		if (src == null){
			return null;
        }
		return src.toLowerCase();
	}
	
	public static boolean equals(String a, String b) {
		// Null-safe equality, with no NullPointerException for a null a.
		return a == null ? b == null : a.equals(b);
	}
}
