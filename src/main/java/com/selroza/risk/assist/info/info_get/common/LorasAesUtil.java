/*
 * Encrypts and decrypts strings with AES in ECB or CBC mode and carries the ciphertext as Base64
 * without line breaks. The mode is chosen by comparing the mode argument with one of the two
 * public constants. encrypt4lstr cuts long text into 1024-character chunks, encrypts each through
 * encrypt_with_flag and joins them behind "$" separators. decrypt4lstr splits on "$", drops each
 * "@length@" suffix and concatenates the decrypted chunks. Every failure is caught and turned into
 * a null return, which the chunked methods pass straight up.
 */
package com.selroza.risk.assist.info.info_get.common;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LorasAesUtil {

	/**
	 * Sixteen ASCII characters give the 16-byte IV that CBC needs. decrypt always uses this value,
	 * so CBC text only round-trips when it was encrypted with this same IV.
	 */
	private static String defaultIvParameter = "0123456789abcdef";
	/**
	 *       密钥算法
	 * */
	private static final String KEY_ALGORITHM = "AES";

	public static final String AES_ECB_PKCS5Padding = "AES/ECB/PKCS5Padding ";
	public static final String AES_CBC_PKCS5Padding = "AES/CBC/PKCS5Padding ";

	/**
	 *     加密
	 * */
	public static String encrypt(String content, String key, String cipherkey, String iv_parameter) {
		try {
			// The key's bytes must have an AES key length (16, 24 or 32). Any other size makes
			// init throw, and the catch below turns that into null.
			SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), KEY_ALGORITHM);
			Cipher cipher = null;
			if (cipherkey.equals(AES_ECB_PKCS5Padding)) {
				cipher = Cipher.getInstance(AES_ECB_PKCS5Padding);
				cipher.init(Cipher.ENCRYPT_MODE, keySpec);
			} else if (cipherkey.equals(AES_CBC_PKCS5Padding)) {
				IvParameterSpec iv = new IvParameterSpec(iv_parameter.getBytes()); // 使用CBC模式，需要一个向量iv
				cipher = Cipher.getInstance(AES_CBC_PKCS5Padding);// 创建密码器
				cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
			} else {
				// A mode string that equals neither constant yields null without touching the
				// cipher.
				return null;
			}
			byte[] result = cipher.doFinal(content.getBytes("utf-8"));
			return new String(Base64.encode(result, Base64.NO_WRAP));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String encrypt(String content, String key, String cipherkey) {
		return encrypt(content, key, cipherkey, LorasAesUtil.defaultIvParameter);
	}

	/**
	 *     加密的时候，在以base64编码加密后的数据的末尾增加一个分隔符@和原文的长度，此方法封装了这些特殊处理
	 * */
	public static String encrypt_with_flag(String content, String key, String cipherkey) {
		String encrypted = encrypt(content, key, cipherkey);
		if (encrypted == null) {
			return null;
		}
		// Example: a 5-character chunk gives "<base64>@5@". Base64 never contains "@" or "$", so
		// both separators split off without clashing. The length counts UTF-16 chars, not bytes,
		// and decrypt_with_flag ignores it.
		return encrypted + "@" + content.length() + "@";
	}

	/**
	 *     解密的时候，将末尾的分隔符@以及之后的数据长度去掉，此方法封装了这些特殊处理
	 * */
	public static String decrypt_with_flag(String content, String key, String cipherkey) {
		String[] u = content.split("@");
		return decrypt(u[0], key, cipherkey);
	}


	public static String decrypt(String content, String key, String cipherkey) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), KEY_ALGORITHM);

			Cipher cipher = null;
			if (cipherkey.equals(AES_ECB_PKCS5Padding)) {
				cipher = Cipher.getInstance(AES_ECB_PKCS5Padding);
				cipher.init(Cipher.DECRYPT_MODE, keySpec);
			} else if (cipherkey.equals(AES_CBC_PKCS5Padding)) {
				IvParameterSpec iv = new IvParameterSpec(LorasAesUtil.defaultIvParameter.getBytes()); // 使用CBC模式，需要一个向量iv
				cipher = Cipher.getInstance(AES_CBC_PKCS5Padding);// 创建密码器
				cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
			} else {
				return null;
			}
			byte[] content_Base64 = Base64.decode(content, Base64.NO_WRAP);
			byte[] result = cipher.doFinal(content_Base64);
			// Any NUL characters in the plaintext are removed from the result.
			return new String(result).replace((char) (0) + "", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 *     解密sdk给后台发的数据，每段数据用$做分隔符。
	 * */
	public static String decrypt4lstr(String lstr, String key, String cipherkey) {
		String[] arr = lstr.split("\\$");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < arr.length; i++) {
			// The output of encrypt4lstr starts with "$", so the first split element is empty and
			// is skipped here.
			if (arr[i] == null || arr[i].length() == 0) {
				continue;
			}
			String part = decrypt_with_flag(arr[i], key, cipherkey);
			if (part == null) {
				return null;
			}
			sb.append(part);
		}
		return sb.toString();
	}

	/**
	 *     加密sdk给后台发的数据，按1024字符分段，每段数据用$做分隔符。
	 * */
	public static String encrypt4lstr(String lstr, String key, String cipherkey) {

		String u = "";
		int lstr_len = lstr.length();
		int b = 1024;
		int start_pos;
		int end_pos;
		// lstr_len / b + 1 chunks are made, so 2500 chars give 3 chunks (1024, 1024, 452). An
		// exact multiple such as 2048 also gives 3, the last being an empty string that is still
		// encrypted, and empty input gives one encrypted empty chunk.
		for (int i = 0; i < lstr_len / b + 1; i++) {
			start_pos = i * b;
			end_pos = (i + 1) * b;
			if (end_pos > lstr_len) {
				end_pos = lstr_len;
			}
			String part = encrypt_with_flag(lstr.substring(start_pos, end_pos), key, cipherkey);
			if (part == null) {
				return null;
			}
			// Each chunk is prefixed with "$", so the result looks like "$part1$part2".
			u = u + "$" + part;
		}

		return u;
	}

	/**
	 * Demonstrates a round trip in both modes and prints whether the decrypted text equals the
	 * input.
	 */
	public static void main(String[] args) {
		// 密钥
		String key = "1234567890123456"; // 秘钥长度为16字节

		String content = "adsdsdsadsadadsafdggggggggggggggggggggggggggggaaaaaasfdfdfdgdgdgdfdf";

		// ECB模式
		String ecbStr = encrypt(content, key, AES_ECB_PKCS5Padding);
		System.out.println("ECB:加密后数据: string:" + ecbStr);
		String ecbStr2 = decrypt(ecbStr, key, AES_ECB_PKCS5Padding);
		System.out.println("ECB:解密后数据: string:" + ecbStr2);
		System.out.println("ECB:是否相同:" + content.equals(ecbStr2));
		System.out.println();

		// CBC模式
		String cbcStr = encrypt(content, key, AES_CBC_PKCS5Padding);
		System.out.println("CBC:加密后数据: string:" + cbcStr);
		String cbcStr2 = decrypt(cbcStr, key, AES_CBC_PKCS5Padding);
		System.out.println("CBC:解密后数据: string:" + cbcStr2);
		System.out.println("CBC:是否相同:" + content.equals(cbcStr2));

	}

}
