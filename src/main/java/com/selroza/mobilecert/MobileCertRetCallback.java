package com.selroza.mobilecert;

public class MobileCertRetCallback {
	public java.lang.String getMobileCertResultMessage(com.selroza.securehttp.JDJRResultMessage resultMessage) {
		return null;
	}
}
