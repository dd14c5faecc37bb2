/*
 * Holds a digest algorithm name for SoftToken.digest. getInstance builds one only after
 * MessageDigest accepts the name as rewritten by AlgorithmNames.digest, but stores the name as
 * given.
 */
package cn.com.belnovio.pki.crypto.params;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要参数
 */
public class DigestParams {
	private final String algorithm;

	private DigestParams(String algorithm) {
		this.algorithm = algorithm;
	}

	/**
	 * @throws NoSuchAlgorithmException 本机不支持该摘要算法
	 */
	public static DigestParams getInstance(String algorithm) throws NoSuchAlgorithmException {
		MessageDigest.getInstance(AlgorithmNames.digest(algorithm));
		return new DigestParams(algorithm);
	}

	public String getAlgorithm() {
		return algorithm;
	}
}
