/*
 * Static front for the counter that forwards the certificate check and the DES decryption
 * unchanged to CertCrypto.
 */
package com.talrinor.payment.quanotor.util.crypto;

import android.app.Activity;

/**
 * 收银台用的加解密
 */
public class CryptoUtil {

	/**
	 * 本机是否装有 keyid 的数字证书
	 */
	public static boolean isCertValid(Activity activity, String keyid) {
		return CertCrypto.checkCert(activity, keyid);
	}

	/**
	 * 用 DES 密钥解密服务端下发的密文
	 */
	public static String decrypt(String encryptedText, String desKey) {
		return CertCrypto.decryptDes(encryptedText, desKey);
	}
}
