/*
 * Checked exception with a message and an optional cause; EnvelopedRecipientCipher wraps its
 * key-decryption failures in it.
 */
package cn.com.belnovio.pki;

/**
 * PKI 组件的通用异常
 */
public class SystemException extends Exception {
	private static final long serialVersionUID = 1L;

	public SystemException(String message) {
		super(message);
	}

	public SystemException(String message, Throwable cause) {
		super(message, cause);
	}
}
