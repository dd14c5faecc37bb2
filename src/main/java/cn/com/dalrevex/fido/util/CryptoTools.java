package cn.com.dalrevex.fido.util;

import android.content.Context;

import cn.com.dalrevex.fido.bean.SecCheckResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 摘要、随机数、对称/非对称加解密与注册签名
 */
public class CryptoTools {

	private static final char[] HEX = "0123456789abcdef".toCharArray();
	private static final SecureRandom RANDOM = new SecureRandom();

	private CryptoTools() {
	}

	/**
	 * data（UTF-8）的摘要。algorithm 可写 "SHA256"、"SHA-256"、"SHA1" 等；失败返回 null
	 */
	public static byte[] hash(String data, String algorithm) {
		if (data == null) {
			return null;
		}
		String alg = algorithm.toUpperCase();
		if (alg.startsWith("SHA") && !alg.startsWith("SHA-")) {
			alg = "SHA-" + alg.substring(3);
		}
		try {
			return MessageDigest.getInstance(alg).digest(data.getBytes("UTF-8"));
		} catch (GeneralSecurityException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * data 的 SHA-256 摘要，64 位小写十六进制；data 为 null 时返回 null
	 */
	public static String hash2Hex(String data) {
		byte[] digest = hash(data, "SHA256");
		return digest == null ? null : toHex(digest);
	}

	static String toHex(byte[] data) {
		char[] out = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			out[i * 2] = HEX[(data[i] >> 4) & 0xF];
			out[i * 2 + 1] = HEX[data[i] & 0xF];
		}
		return new String(out);
	}

	/**
	 * length 字节的安全随机数
	 */
	public static byte[] genRandom(int length) {
		byte[] b = new byte[length];
		RANDOM.nextBytes(b);
		return b;
	}

	/**
	 * 私钥引用：可导出的软件私钥为 PKCS#8 的 base64url；KeyStore 内不可导出的私钥为 {@link UAFTools#KEYSTORE_REF}
	 */
	public static String getKeyString(PrivateKey key) {
		if (key == null) {
			return null;
		}
		byte[] encoded = key.getEncoded();
		if (encoded == null) {
			return UAFTools.KEYSTORE_REF;
		}
		return StringTools.urlSafeBase64Enc(encoded);
	}

	/**
	 * 注册签名前的安全检查并签名。
	 * tbPath 处的安全表按别名记录 HMAC(tableKey, alias)：已有记录且不符（表被改动或换了密钥）时返回 null；
	 * 没有记录时写入。通过后用 signature（已由指纹解锁）先签 signedData，再签 extraData（如 CSR 请求信息）。
	 * extraData 签名失败时 result.extraData 为 null。
	 */
	public static SecCheckResult secCheck(Context context, String tbPath, Signature signature, String alias,
			byte[] tableKey, byte[] extraData, byte[] signedData) {
		if (signature == null || signedData == null) {
			return null;
		}
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(tableKey, "HmacSHA256"));
			String expected = toHex(mac.doFinal(alias.getBytes("UTF-8")));
			File table = new File(tbPath);
			Properties entries = new Properties();
			if (table.exists()) {
				InputStream in = new FileInputStream(table);
				try {
					entries.load(in);
				} finally {
					in.close();
				}
			}
			String recorded = entries.getProperty(alias);
			if (recorded != null && !recorded.equals(expected)) {
				return null;
			}
			if (recorded == null) {
				entries.setProperty(alias, expected);
				File dir = table.getParentFile();
				if (dir != null && !dir.exists()) {
					dir.mkdirs();
				}
				OutputStream out = new FileOutputStream(table);
				try {
					entries.store(out, null);
				} finally {
					out.close();
				}
			}
			SecCheckResult result = new SecCheckResult();
			signature.update(signedData);
			result.signedData = signature.sign();
			if (extraData != null) {
				try {
					signature.update(extraData);
					result.extraData = signature.sign();
				} catch (GeneralSecurityException e) {
					result.extraData = null;
				}
			}
			return result;
		} catch (GeneralSecurityException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * 以 key（16 字符口令密钥）做 AES-128/ECB/PKCS5 加密，结果为 base64url；失败返回 null
	 */
	public static String encrypt(String key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, aesKey(key));
			return StringTools.urlSafeBase64Enc(cipher.doFinal(data));
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * encrypt(String, byte[]) 的逆运算；data 为 null 或无法解密时返回 null
	 */
	public static byte[] decrypt(String key, String data) {
		byte[] cipherText = StringTools.urlSafeBase64Dec(data);
		if (cipherText == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, aesKey(key));
			return cipher.doFinal(cipherText);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * RSA/ECB/PKCS1 公钥加密；失败返回 null
	 */
	public static byte[] encrypt(byte[] data, PublicKey publicKey) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			return cipher.doFinal(data);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * RSA/ECB/PKCS1 私钥解密；data 或 privateKey 为 null、或解密失败时返回 null
	 */
	public static byte[] decrypt(byte[] data, PrivateKey privateKey) {
		if (data == null || privateKey == null) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			return cipher.doFinal(data);
		} catch (Exception e) {
			return null;
		}
	}

	private static SecretKeySpec aesKey(String key) throws IOException {
		byte[] k = new byte[16];
		byte[] b = key.getBytes("UTF-8");
		System.arraycopy(b, 0, k, 0, Math.min(b.length, 16));
		return new SecretKeySpec(k, "AES");
	}
}
