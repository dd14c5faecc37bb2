/*
 * Holds an algorithm and a key size in bits for SoftToken.generatorKey. getInstance rejects names
 * KeyGenerator does not know. The size is checked only at generation, where DESede with 112 or 128
 * yields a two-key key.
 */
package cn.com.belnovio.pki.crypto.params;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;

/**
 * 对称密钥生成参数：算法与密钥长度（位）
 */
public class GeneratorKeyParams {
	private final String algorithm;
	private final int keySize;

	private GeneratorKeyParams(String algorithm, int keySize) {
		this.algorithm = algorithm;
		this.keySize = keySize;
	}

	/**
	 * @throws NoSuchAlgorithmException 本机不支持该密钥算法
	 */
	public static GeneratorKeyParams getInstance(String algorithm, int keySize) throws NoSuchAlgorithmException {
		KeyGenerator.getInstance(algorithm);
		return new GeneratorKeyParams(algorithm, keySize);
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public int getKeySize() {
		return keySize;
	}
}
