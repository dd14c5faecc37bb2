/*
 * Wraps RSA with PKCS#1 v1.5 padding over strings. Key strings go through
 * LorasBaseUtil.decryptBASE64 and are read as X.509 bytes for public keys and PKCS#8 bytes for
 * private keys, and ciphertext crosses the API as text produced by LorasBaseUtil.encryptBASE64.
 * encrypt and verify use the public key while decrypt and sign use the private key, so encrypt
 * pairs with decrypt and sign pairs with verify. Each method prints the stack trace and returns
 * null on any exception.
 */
package com.selroza.risk.assist.info.info_get.tyrell.common;

import com.selroza.risk.assist.info.info_get.common.LorasBaseUtil;

import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class LorasRsaUtil {
	/**
	* RSA 加解密类
	* 
	*/
	private static final String RSA_ALGORITHM = "RSA";
	/**
	 * One doFinal call takes at most the key size in bytes minus 11, for example 245 bytes with a
	 * 2048-bit key; longer input throws and the method returns null.
	 */
	private static final String RSA_PADDING = "RSA/ECB/PKCS1Padding";
	private static final String DEFAULT_CHARCODE = "UTF-8";


	/**
	* 加密
	* @param data 待加密字符
	* @param publicKey 公钥
	* @return String
	*/
	public static String encrypt(String data,String publicKey) {
		try {                
			byte[] decoded = LorasBaseUtil.decryptBASE64(publicKey);
			RSAPublicKey pubKey = (RSAPublicKey) KeyFactory.getInstance(RSA_ALGORITHM).generatePublic(new X509EncodedKeySpec(decoded));
			Cipher cipher = Cipher.getInstance(RSA_PADDING);
			cipher.init(Cipher.ENCRYPT_MODE,pubKey);
			// The plaintext is encoded as UTF-8 before encryption; a null data string throws
			// inside the try and yields null.
			return LorasBaseUtil.encryptBASE64(cipher.doFinal(data.getBytes(DEFAULT_CHARCODE)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}


	/**
	* 解密
	* @param data 待解密字符
	* @param privateKey 私钥
	 * @return String
	 */
	public static String decrypt(String data,String privateKey) {
		try {
			PKCS8EncodedKeySpec x509KeySpec = new PKCS8EncodedKeySpec(LorasBaseUtil.decryptBASE64(privateKey));               
			RSAPrivateKey priKey = (RSAPrivateKey) KeyFactory.getInstance(RSA_ALGORITHM).generatePrivate(x509KeySpec);
			Cipher cipher = Cipher.getInstance(RSA_PADDING);
			cipher.init(Cipher.DECRYPT_MODE,priKey);
			// The plaintext bytes are turned back into text with the platform default charset,
			// which is UTF-8 on Android, matching the UTF-8 encoding used in encrypt.
			return new String(cipher.doFinal(LorasBaseUtil.decryptBASE64(data)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	* 加签
	* @param data 待签名字符
	* @param privateKey 私钥
	* @return String
	*/
	public static String sign(String data,String privateKey) {
	    try {
	    	PKCS8EncodedKeySpec x509KeySpec = new PKCS8EncodedKeySpec(LorasBaseUtil.decryptBASE64(privateKey));               
	    	RSAPrivateKey priKey = (RSAPrivateKey) KeyFactory.getInstance(RSA_ALGORITHM).generatePrivate(x509KeySpec);
	    	Cipher cipher = Cipher.getInstance(RSA_PADDING);
	    	// Encrypting with the private key pads the raw data itself rather than a hash of it,
	    	// so data has the same size limit as encrypt, and the result can be recovered by
	    	// verify with the public key.
	    	cipher.init(Cipher.ENCRYPT_MODE,priKey);
	    	return LorasBaseUtil.encryptBASE64(cipher.doFinal(data.getBytes(DEFAULT_CHARCODE)));
	    } catch (Exception e) {
	    	e.printStackTrace();
	    	return null;
	    }
	}

	/**
	* 验签
	* @param data 待验签字符
	* @param publicKey 公钥
	* @return String
	*/
	public static String verify(String data,String publicKey) {
	    try {
	        byte[] decoded = LorasBaseUtil.decryptBASE64(publicKey);
	        RSAPublicKey pubKey = (RSAPublicKey) KeyFactory.getInstance(RSA_ALGORITHM).generatePublic(new X509EncodedKeySpec(decoded));
	        Cipher cipher = Cipher.getInstance(RSA_PADDING);
	        cipher.init(Cipher.DECRYPT_MODE,pubKey);
	        // Returns the recovered text instead of a boolean, so the caller must compare it with
	        // the expected data; a key that does not match usually fails padding checks and gives
	        // null.
	        return new String(cipher.doFinal(LorasBaseUtil.decryptBASE64(data)));
	    } catch (Exception e) {
	        e.printStackTrace();
	        return null;
	    }
	}

}
