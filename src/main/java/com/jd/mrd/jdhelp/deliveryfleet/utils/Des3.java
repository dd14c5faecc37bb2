/*
 * Encrypts text to Base64 and decrypts Base64 back to text with Triple DES in CBC mode with PKCS5
 * padding. One fixed key and IV serve both directions, so encode and decryptDes3 round-trip each
 * other. A new Cipher is built on each call, so no cipher state carries over between calls.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 加解密（DESede/CBC/PKCS5Padding，密文 Base64 编码）：加密上送司机敏感信息，解密下发的师傅身份证号。
 * 密钥与向量是占位值，未与任何服务端约定：真实服务端的密文用它解不开，它加密的内容服务端也读不出
 */
public class Des3 {

	/** 占位密钥（24 字节）与向量（8 字节） */
	private static final String SECRET_KEY = "deliveryfleet-3des-key-0";
	private static final String IV = "01234567";
	private static final String ENCODING = "utf-8";

	public static String encode(String plainText) throws Exception {
		if (plainText == null) {
			return null;
		}
		byte[] encryptData = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(ENCODING));
		return Base64.encodeToString(encryptData, Base64.NO_WRAP);
	}

	/**
	 * 解密；空串原样返回，密文不合法时抛出异常
	 */
	public static String decryptDes3(String encryptText) throws Exception {
		if (TextUtils.isEmpty(encryptText)) {
			return encryptText;
		}
		// Decoding with Base64.DEFAULT also accepts input containing line breaks. Text not
		// produced with the same key and IV fails in doFinal or yields wrong bytes.
		byte[] decryptData = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encryptText, Base64.DEFAULT));
		return new String(decryptData, ENCODING);
	}

	private static Cipher cipher(int mode) throws Exception {
		DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(ENCODING));
		SecretKey deskey = SecretKeyFactory.getInstance("desede").generateSecret(spec);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		cipher.init(mode, deskey, new IvParameterSpec(IV.getBytes(ENCODING)));
		return cipher;
	}
}
