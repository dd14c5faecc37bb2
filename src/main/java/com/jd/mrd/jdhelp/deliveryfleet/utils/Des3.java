package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 加密（DESede/CBC/PKCS5Padding，结果 Base64 编码），用于上送司机敏感信息
 */
public class Des3 {

	/** 密钥（24 字节）与向量（8 字节），与服务端约定 */
	private static final String SECRET_KEY = "deliveryfleet-3des-key-0";
	private static final String IV = "01234567";
	private static final String ENCODING = "utf-8";

	public static String encode(String plainText) throws Exception {
		if (plainText == null) {
			return null;
		}
		DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(ENCODING));
		SecretKey deskey = SecretKeyFactory.getInstance("desede").generateSecret(spec);
		Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, deskey, new IvParameterSpec(IV.getBytes(ENCODING)));
		byte[] encryptData = cipher.doFinal(plainText.getBytes(ENCODING));
		return Base64.encodeToString(encryptData, Base64.NO_WRAP);
	}
}
