/*
 * Holds an algorithm and a key size in bits for SoftToken.generatorKeyPair. getInstance checks
 * only that a KeyPairGenerator exists for the name, which is not rewritten through AlgorithmNames.
 * keySize is not checked here, so a bad size fails later, at generation.
 */
package cn.com.belnovio.pki.crypto.params;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

/**
 * 非对称密钥对生成参数：算法与密钥长度（位）
 */
public class GeneratorKeyPairParams {
	private final String algorithm;
	private final int keySize;

	private GeneratorKeyPairParams(String algorithm, int keySize) {
		this.algorithm = algorithm;
		this.keySize = keySize;
	}

	/**
	 * @throws NoSuchAlgorithmException 本机不支持该密钥算法
	 */
	public static GeneratorKeyPairParams getInstance(String algorithm, int keySize) throws NoSuchAlgorithmException {
		KeyPairGenerator.getInstance(algorithm);
		return new GeneratorKeyPairParams(algorithm, keySize);
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public int getKeySize() {
		return keySize;
	}
}
