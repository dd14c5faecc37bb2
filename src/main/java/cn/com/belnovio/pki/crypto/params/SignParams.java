/*
 * Pairs a signature algorithm name with the private key for SoftToken.sign. getInstance confirms
 * that Signature knows the name after AlgorithmNames rewriting (e.g. "SHA1WithRSAEncryption" as
 * "SHA1WithRSA") but keeps the original. The key is first used at signing.
 */
package cn.com.belnovio.pki.crypto.params;

import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;

/**
 * 签名参数：签名算法与私钥
 */
public class SignParams {
	private final String algorithm;
	private final PrivateKey privateKey;

	private SignParams(String algorithm, PrivateKey privateKey) {
		this.algorithm = algorithm;
		this.privateKey = privateKey;
	}

	/**
	 * @throws NoSuchAlgorithmException 本机不支持该签名算法
	 */
	public static SignParams getInstance(String algorithm, PrivateKey privateKey) throws NoSuchAlgorithmException {
		Signature.getInstance(AlgorithmNames.signature(algorithm));
		return new SignParams(algorithm, privateKey);
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public PrivateKey getPrivateKey() {
		return privateKey;
	}
}
