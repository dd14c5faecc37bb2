/*
 * Checked exception for a failed cryptographic operation; SoftToken wraps each JCE failure in it
 * and keeps the original as the cause.
 */
package cn.com.belnovio.pki.crypto;

/**
 * 密码运算失败
 */
public class PKICryptoException extends Exception {
	private static final long serialVersionUID = 1L;

	public PKICryptoException(String message) {
		super(message);
	}

	public PKICryptoException(String message, Throwable cause) {
		super(message, cause);
	}
}
