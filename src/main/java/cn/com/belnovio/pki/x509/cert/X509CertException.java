/*
 * Checked exception for certificate parsing failures, built from a message, a cause, or both.
 */
package cn.com.belnovio.pki.x509.cert;

/**
 * 证书解析失败
 */
public class X509CertException extends Exception {
	private static final long serialVersionUID = 1L;

	public X509CertException(String message) {
		super(message);
	}

	public X509CertException(String message, Throwable cause) {
		super(message, cause);
	}

	public X509CertException(Throwable cause) {
		super(cause);
	}
}
