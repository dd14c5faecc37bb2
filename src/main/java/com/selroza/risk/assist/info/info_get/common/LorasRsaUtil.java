/*
 * Wraps RSA/ECB/PKCS1Padding for encryption, decryption and a raw sign/verify pair, with keys and
 * data carried as Base64 text through LorasBaseUtil. Public keys must be X.509
 * SubjectPublicKeyInfo bytes and private keys PKCS#8. Any failure is printed and turned into null.
 */
package com.selroza.risk.assist.info.info_get.common;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class LorasRsaUtil {

	/**
	 *        默认编码方式
	 * */
	private static final String DEFAULT_CHARCODE = "UTF-8";

	/**
	 *       算法/模式/填充
	 * */
	private static final String RSA_PADDING = "RSA/ECB/PKCS1Padding";

	private static final String RSA_ALGORITHM = "RSA";


	/**
	 * RSA加密方法
	 * 
	 * @param content
	 *            待加密字符串
	 * @param publicKeyBASE64
	 *               公钥
	 * */
	public static String encrypt(String content, String publicKeyBASE64) {
		try {
			byte[] publicKeyByte = LorasBaseUtil.decryptBASE64(publicKeyBASE64);
			KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
			X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyByte);
			RSAPublicKey puk = (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);

			Cipher cipher = Cipher.getInstance(RSA_PADDING);
			cipher.init(Cipher.ENCRYPT_MODE, puk);
			// With PKCS#1 v1.5 padding the input may be at most the key size in bytes minus 11.
			// For a 2048-bit key that is 256 − 11 = 245 UTF-8 bytes, and longer content throws and
			// yields null.
			byte[] contentByte = content.getBytes(DEFAULT_CHARCODE);
			return LorasBaseUtil.encryptBASE64(cipher.doFinal(contentByte));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * RSA解密方法
	 * 
	 * @param content
	 *            待解密字符串
	 * @param privateKeyBASE64
	 *               私钥
	 * */
	public static String decrypt(String content, String privateKeyBASE64) {
		try {
			byte[] priveKeyByte = LorasBaseUtil.decryptBASE64(privateKeyBASE64);
			PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(priveKeyByte);
			KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
			RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8EncodedKeySpec);

			Cipher cipher = Cipher.getInstance(RSA_PADDING);
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			byte[] result = cipher.doFinal(LorasBaseUtil.decryptBASE64(content));
			// The plaintext is rebuilt with the platform default charset, while encrypt encoded it
			// as UTF-8.
			return new String(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * RSA签名方法
	 * 
	 * @param content
	 *            待签名字符串
	 * @param privateKeyBASE64
	 *               私钥
	 * */
	public static String sign(String content, String privateKeyBASE64) {
		try {
			byte[] priveKeyByte = LorasBaseUtil.decryptBASE64(privateKeyBASE64);
			PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(priveKeyByte);
			KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
			RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8EncodedKeySpec);

			Cipher cipher = Cipher.getInstance(RSA_PADDING);
			// The signature is made by running the same cipher with the private key. No hash is
			// applied first, so the 245-byte limit for a 2048-bit key applies to the content
			// itself.
			cipher.init(Cipher.ENCRYPT_MODE, privateKey);
			byte[] contentByte = content.getBytes(DEFAULT_CHARCODE);
			return LorasBaseUtil.encryptBASE64(cipher.doFinal(contentByte));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * RSA验签方法
	 * 
	 * @param content
	 *            待验证字符串
	 * @param publicKeyBASE64
	 *               公钥
	 * */
	public static String verify(String content, String publicKeyBASE64) {
		try {
			byte[] publicKeyByte = LorasBaseUtil.decryptBASE64(publicKeyBASE64);
			KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
			X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyByte);
			RSAPublicKey puk = (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);

			Cipher cipher = Cipher.getInstance(RSA_PADDING);
			cipher.init(Cipher.DECRYPT_MODE, puk);
			// Returns the recovered text rather than a boolean, so the caller must compare it with
			// the expected content. A wrong key or altered data gives null.
			byte[] result = cipher.doFinal(LorasBaseUtil.decryptBASE64(content));
			return new String(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
