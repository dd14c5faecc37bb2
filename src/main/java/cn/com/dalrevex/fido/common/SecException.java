/*
 * Unchecked exception for secure key environment failures, and the optional cause keeps the
 * underlying error's stack trace.
 */
package cn.com.dalrevex.fido.common;

/**
 * 安全环境（Android KeyStore / TEE）不可用或密钥操作失败
 */
public class SecException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public SecException(String message) {
		super(message);
	}

	public SecException(String message, Throwable cause) {
		super(message, cause);
	}
}
