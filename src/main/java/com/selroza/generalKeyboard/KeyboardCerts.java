// Stand-in for the secure keyboard's built-in encryption certificates (delivered with the security
// SDK, which can't be had here): none is built in, so a caller that sets no certificate gets an
// empty one.
package com.selroza.generalKeyboard;

/**
 * 安全键盘默认使用的加密证书（Base64 文本）。原证书随安全组件下发，这里不内置，
 * 调用方未设置证书时得到空证书。
 */
public class KeyboardCerts {
	private static String defaultCertificate = "";
	private static String defaultSmCertificate = "";
	private static String sourceCertificate = "";
	private static String sourceSmCertificate = "";

	public static String getDefaultCertificate() {
		return defaultCertificate;
	}

	public static String getDefaultSmCertificate() {
		return defaultSmCertificate;
	}

	public static String getSourceCertificate() {
		return sourceCertificate;
	}

	public static String getSourceSmCertificate() {
		return sourceSmCertificate;
	}
}
