/*
 * Checked exception thrown by CryptoTokenManager when asked for a token type it does not know.
 */
package cn.com.belnovio.pki.crypto;

/**
 * 不支持的密码设备类型
 */
public class NoSuchCryptoTypeException extends Exception {
	private static final long serialVersionUID = 1L;

	public NoSuchCryptoTypeException(String message) {
		super(message);
	}
}
