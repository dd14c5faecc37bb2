package com.talrinor.payment.quanotor.util;

import java.security.SecureRandom;

/**
 * String helpers of the counter.
 */
public class StringUtils {

	private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/** True for null or a zero-length text. */
	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	/** A random text of letters and digits, {@code length} characters long. */
	public static String randomString(int length) {
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return sb.toString();
	}
}
