/*
 * Holds the algorithm name, key and optional mode parameter for SoftToken.encrypt and decrypt. The
 * factory checks up front that JCE knows the transformation, so an unsupported name fails when the
 * params are built rather than when they are used. The key is not checked.
 */
package cn.com.belnovio.pki.crypto.params;

import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * 加解密参数：算法、密钥及可选的模式参数（如 CBCParam）
 */
public class CipherParams {
	private final String algorithm;
	private final Key key;
	/**
	 * Optional and settable after construction; SoftToken reads it as a CBCParam only when it is
	 * one.
	 */
	private Object param;

	private CipherParams(String algorithm, Key key) {
		this.algorithm = algorithm;
		this.key = key;
	}

	/**
	 * @throws NoSuchAlgorithmException 本机不支持该加密算法
	 */
	public static CipherParams getInstance(String algorithm, Key key) throws NoSuchAlgorithmException {
		try {
			Cipher.getInstance(AlgorithmNames.cipher(algorithm));
		} catch (NoSuchPaddingException e) {
			// A bad padding part is also reported as NoSuchAlgorithmException, so callers handle a
			// single exception type.
			throw new NoSuchAlgorithmException(algorithm);
		}
		return new CipherParams(algorithm, key);
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public Key getKey() {
		return key;
	}

	public Object getParam() {
		return param;
	}

	public void setParam(Object param) {
		this.param = param;
	}
}
