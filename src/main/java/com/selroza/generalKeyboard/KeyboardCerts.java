package com.selroza.generalKeyboard;

public class KeyboardCerts {
	public static java.lang.Object getDefaultCertificate() {
		return null;
	}

	public static java.lang.Object getDefaultSmCertificate() {
		return null;
	}

	public static java.lang.Object getSourceCertificate() {
		return null;
	}

	public static java.lang.Object getSourceSmCertificate() {
		return null;
	}
}
