/*
 * Parses one X.509 certificate from a stream with the platform CertificateFactory and returns its
 * DER encoding. The stream stays open for the caller to close.
 */
package com.quanotor.payment.generalflow.util;

import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 * 证书工具
 */
public class CertificateUtils {
	/**
	 * 读取 X.509 证书（PEM 或 DER），返回其 DER 编码
	 */
	public static byte[] readCertificate(InputStream inputStream) throws CertificateException {
		// Input that doesn't parse throws CertificateException rather than returning null.
		Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(inputStream);
		return cert.getEncoded();
	}
}
