/*
 * Checked exception for CRL parse or verification failures, built from either a message or a
 * cause.
 */
package cn.com.belnovio.pki.x509.crl;

/**
 * CRL 解析或验证失败
 */
public class X509CRLException extends Exception {
	private static final long serialVersionUID = 1L;

	public X509CRLException(String message) {
		super(message);
	}

	public X509CRLException(Throwable cause) {
		super(cause);
	}
}
