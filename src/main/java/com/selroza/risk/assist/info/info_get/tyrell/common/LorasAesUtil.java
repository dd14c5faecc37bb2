/*
 * Encrypts and decrypts strings with AES in ECB or CBC mode and carries the ciphertext as Base64
 * text. A chunked record format is layered on top for long input: encrypt4lstr cuts the plaintext
 * into 1024-character pieces, passes each through encrypt_with_flag and joins them as
 * "$cipher@length@" records. decrypt4lstr splits on "$", decrypts each record through
 * decrypt_with_flag and concatenates the results. Both sides must use the same key and the same
 * mode constant, because any other mode string makes the call return null.
 */
package com.selroza.risk.assist.info.info_get.tyrell.common;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class LorasAesUtil {

	private final static String KEY_ALGORITHM = "AES";

	/**
	 * Callers select a mode by passing this constant or AES_CBC_PKCS5Padding; encrypt and decrypt
	 * compare the argument with equals, so the exact string, including its trailing space, must be
	 * passed.
	 */
	public final static String AES_ECB_PKCS5Padding = "AES/ECB/PKCS5Padding ";

	public final static String AES_CBC_PKCS5Padding = "AES/CBC/PKCS5Padding ";
	
	/**
	 * CBC mode uses this fixed IV for every call in both directions, so decryption succeeds as
	 * long as both sides share it.
	 */
	private static String ivParameter = "0123456789abcdef";

	/**
	 * AES 加密
	 * 
	 * @param originalData
	 * @param encryptKey
	 * @return
	 */
	public static String encrypt(String originalData, String encryptKey, String aesMode) {
		try {
			// The key string's bytes in the platform default charset form the AES key, so it must
			// encode to 16, 24 or 32 bytes, or cipher initialization throws and the method returns
			// null.
			SecretKeySpec keySpec = new SecretKeySpec(encryptKey.getBytes(), KEY_ALGORITHM);
			Cipher cipher = null;
			if (aesMode.equals(AES_ECB_PKCS5Padding)) {
				cipher = Cipher.getInstance(AES_ECB_PKCS5Padding);
				cipher.init(Cipher.ENCRYPT_MODE, keySpec);
			} else if (aesMode.equals(AES_CBC_PKCS5Padding)) {// 使用CBC模式，需要一个向量iv，可增加加密算法的强度
				IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
				cipher = Cipher.getInstance(AES_CBC_PKCS5Padding);
				cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);
			} else{
				return null;
			}
			byte[] encodedBytes = cipher.doFinal(originalData.getBytes("utf-8"));// 加密
			// NO_WRAP keeps the Base64 output on one line, which the "@" and "$" record format
			// below depends on.
			return new String(Base64.encode(encodedBytes, Base64.NO_WRAP));// 编码
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String encrypt_with_flag(String originalData, String encryptKey, String aesMode) {
		String data = encrypt(originalData, encryptKey, aesMode);
		if (data == null) {
			return null;
		}
		// Base64 output never contains "@", so the appended plaintext length can later be cut off
		// with a plain split.
		return data + "@" + originalData.length() + "@";
	}

	public static String decrypt_with_flag(String decryptedData, String encryptKey, String aesMode) {
		String[] str_array = decryptedData.split("@");
		// Only the ciphertext before the first "@" is used; the stored length is not checked.
		return decrypt(str_array[0], encryptKey, aesMode);
	}

	/**
	 * AES 解密
	 * 
	 * @param decryptedData
	 * @param encryptKey
	 * @return
	 */
	public static String decrypt(String decryptedData, String encryptKey, String aesMode) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(encryptKey.getBytes(), KEY_ALGORITHM);
			Cipher cipher = null;
			if (aesMode.equals(AES_ECB_PKCS5Padding)) {
				cipher = Cipher.getInstance(AES_ECB_PKCS5Padding);
				cipher.init(Cipher.DECRYPT_MODE, keySpec);
			} else if (aesMode.equals(AES_CBC_PKCS5Padding)) {// 使用CBC模式，需要一个向量iv，可增加加密算法的强度
				IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
				cipher = Cipher.getInstance(AES_CBC_PKCS5Padding);
				cipher.init(Cipher.DECRYPT_MODE, keySpec, iv);
			} else{
				return null;
			}
			byte[] encodedBytes = Base64.decode(decryptedData, Base64.NO_WRAP);// 解码
			byte[] originalBytes = cipher.doFinal(encodedBytes);// 解密
			// NUL characters are stripped from the decrypted text before it is returned.
			return new String(originalBytes).replace('\0' + "", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String decrypt4lstr(String decryptedData, String encryptKey, String aesMode) {
		// Input from encrypt4lstr starts with "$", so the first element is empty and is skipped
		// below.
		String[] data_array = decryptedData.split("\\$");
		String final_data = "";
		for (int i = 0; i < data_array.length; i++) {
			if (data_array[i] == null || data_array[i].length() == 0) {
				continue;
			}
			String de_ed = LorasAesUtil.decrypt_with_flag(data_array[i], encryptKey, aesMode);
			if (de_ed == null) {
				// One bad record makes the whole result null rather than a partial string.
				return null;
			}
			final_data += de_ed;
		}
		return final_data;
	}

	public static String encrypt4lstr(String originalData, String encryptKey, String aesMode) {
		String final_data = "";
		int max_length = 1024;
		int origlen = originalData.length();
		int len_1024 = origlen / max_length;
		// The loop runs length/1024 + 1 times, so 2500 characters give pieces 0–1024, 1024–2048
		// and 2048–2500, while exactly 2048 characters also produce a third, empty piece.
		for (int i = 0; i < len_1024 + 1; i++) {
			int start = i * max_length;
			int end = start + max_length;
			end = end > origlen ? origlen : end;
			String sub_data = originalData.substring(start, end);
			String en_ed = LorasAesUtil.encrypt_with_flag(sub_data, encryptKey, aesMode);
			if (en_ed == null) {
				return null;
			}
			final_data += "$" + en_ed;
		}
		return final_data;
	}

	/**
	 * Round-trip demo that encrypts and decrypts one string in each mode and prints whether the
	 * result matches.
	 */
	public static void main(String[] args) {
		String content = "adsdsdsadsadadsafdggggggggggggggggggggggggggggaaaaaasfdfdfdgdgdgdfdf";
		String key = "1234567890123456";

		String encrypted = encrypt(content, key, AES_ECB_PKCS5Padding);
		System.out.println("ECB:加密后数据: string:" + encrypted);
		String decrypted = decrypt(encrypted, key, AES_ECB_PKCS5Padding);
		System.out.println("ECB:解密后数据: string:" + decrypted);
		System.out.println("ECB:是否相同:" + content.equals(decrypted));
		System.out.println();
		encrypted = encrypt(content, key, AES_CBC_PKCS5Padding);
		System.out.println("CBC:加密后数据: string:" + encrypted);
		decrypted = decrypt(encrypted, key, AES_CBC_PKCS5Padding);
		System.out.println("CBC:解密后数据: string:" + decrypted);
		System.out.println("CBC:是否相同:" + content.equals(decrypted));
	}

}
