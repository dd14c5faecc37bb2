/*
 * Checked exception for failures in parsing or building PKCS structures, with an optional
 * underlying cause.
 */
package cn.com.belnovio.pki.pkcs;

/**
 * PKCS 结构解析或生成失败
 */
public class PKCSException extends Exception {
	private static final long serialVersionUID = 1L;

	public PKCSException(String message) {
		super(message);
	}

	public PKCSException(String message, Throwable cause) {
		super(message, cause);
	}
}
