/*
 * Static helpers that rewrite the component's algorithm names into names JCE lookups accept. Each
 * returns null for null and returns other names unchanged unless its pattern matches.
 */
package cn.com.belnovio.pki.crypto.params;

import java.util.Locale;

/**
 * 把组件使用的算法名换成 JCE 标准名（JCE 查找算法名不区分大小写）
 */
public final class AlgorithmNames {

	private AlgorithmNames() {
	}

	/** SHA1WithRSAEncryption -> SHA1WithRSA */
	public static String signature(String name) {
		if (name == null) {
			return null;
		}
		String n = name;
		// The suffix test ignores case, but the cut keeps the original casing, e.g.
		// "sha256withrsaencryption" becomes "sha256withrsa".
		if (n.toUpperCase(Locale.US).endsWith("WITHRSAENCRYPTION")) {
			n = n.substring(0, n.length() - "Encryption".length());
		}
		return n;
	}

	/** SHA1 -> SHA-1, SHA256 -> SHA-256 */
	public static String digest(String name) {
		if (name == null) {
			return null;
		}
		String u = name.toUpperCase(Locale.US);
		// A hyphen is inserted only after a leading "SHA" that has more characters and no hyphen
		// yet: "sha1" becomes "SHA-1" (upper-cased), while "SHA-256" and "SHA" come back as given.
		if (u.startsWith("SHA") && u.length() > 3 && u.charAt(3) != '-') {
			return "SHA-" + u.substring(3);
		}
		return name;
	}

	/** DESede/CBC/PKCS7Padding -> DESede/CBC/PKCS5Padding（JCE 的 PKCS5Padding 即按分组长度填充） */
	public static String cipher(String name) {
		if (name == null) {
			return null;
		}
		// Plain case-sensitive replacement, so only the exact spelling "PKCS7Padding" is
		// rewritten.
		return name.replace("PKCS7Padding", "PKCS5Padding");
	}
}
