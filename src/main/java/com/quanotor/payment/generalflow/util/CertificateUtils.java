package com.quanotor.payment.generalflow.util;

public class CertificateUtils {
	public static byte[] readCertificate(java.io.InputStream inputStream) {
		return null;
	}
}
