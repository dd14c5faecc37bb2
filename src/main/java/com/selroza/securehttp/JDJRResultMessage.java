package com.selroza.securehttp;

public class JDJRResultMessage {
	private byte[] data;
	private java.lang.Object errorCode;
	private java.lang.Object errorMessage;
	private java.lang.Object resultCode;

	public JDJRResultMessage(byte[] arg0, java.lang.String arg1) {
	}

	public JDJRResultMessage() {
	}

	public byte[] getData() {
		return data;
	}

	public java.lang.Object getErrorCode() {
		return errorCode;
	}

	public java.lang.Object getErrorMessage() {
		return errorMessage;
	}

	public java.lang.Object getResultCode() {
		return resultCode;
	}

	public com.selroza.mobilecert.MobileCertManager lI() {
		return null;
	}

	public byte[] a() {
		return null;
	}
}
