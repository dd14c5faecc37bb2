/*
 * Decrypts configuration text with a fixed key. Null and empty input also give the empty string,
 * the same result as a failure, so callers cannot tell them apart. The protected constructor lets
 * the same-named class in the util package extend it.
 */
package cn.com.belnovio.pki.api.android.ext.util;

import cn.com.belnovio.pki.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 配置项解密：Base64 文本经 DES/ECB/PKCS5Padding 解密为 UTF-8 字符串。
 * 本构建使用自己的密钥，无法解密的输入得到空串。
 */
public class EncryptUtil {
	private static final byte[] KEY = { (byte) 0x1A, (byte) 0x4D, (byte) 0xb1, (byte) 0xd3, (byte) 0x73, (byte) 0xbe,
			(byte) 0x66, (byte) 0x1c };

	protected EncryptUtil() {
	}

	public static String decrypt(String data) {
		if (data == null || data.length() == 0) {
			return "";
		}
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "DES"));
			return new String(cipher.doFinal(Base64.decode(data.getBytes())), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
