/*
 * Joins prefix, contents and suffix in that order, hashes their UTF-8 bytes with MD5 and returns
 * the digest as lowercase hex, or null when MD5 is unavailable.
 */
package com.talrinor.payment.quanotor.util.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，输出 32 位小写十六进制
 */
public class Md5Util {
	public static String md5Lower32(String prefix, String contents, String suffix) {
		StringBuilder builder = new StringBuilder();
		// A null prefix or suffix adds nothing, while a null contents is appended as the text
		// null.
		builder.append(prefix == null ? "" : prefix).append(contents).append(suffix == null ? "" : suffix);
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(builder.toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder(bytes.length * 2);
			for (byte b : bytes) {
				// Masking with 0xF drops the sign bits: byte 0xAB, negative in Java, gives the
				// digits a then b, so 16 digest bytes always yield 32 characters.
				hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}
}
