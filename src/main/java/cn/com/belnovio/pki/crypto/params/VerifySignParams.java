/*
 * Pairs a signature algorithm name with the public key for SoftToken.verifySign. getInstance
 * confirms that Signature knows the name after AlgorithmNames rewriting but stores it unrewritten.
 * The key is first used at verification.
 */
package cn.com.belnovio.pki.crypto.params;

import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;

/**
 * 验签参数：签名算法与公钥
 */
public class VerifySignParams {
	private final String algorithm;
	private final PublicKey publicKey;

	private VerifySignParams(String algorithm, PublicKey publicKey) {
		this.algorithm = algorithm;
		this.publicKey = publicKey;
	}

	/**
	 * @throws NoSuchAlgorithmException 本机不支持该签名算法
	 */
	public static VerifySignParams getInstance(String algorithm, PublicKey publicKey) throws NoSuchAlgorithmException {
		Signature.getInstance(AlgorithmNames.signature(algorithm));
		return new VerifySignParams(algorithm, publicKey);
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public PublicKey getPublicKey() {
		return publicKey;
	}
}
