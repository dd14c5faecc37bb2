package com.branorio.network.protocol;

public class RequestParam {
	public java.lang.Object SdkEnvironment;

	public void encrypt() {
	}

	protected void onEncrypt() {
	}

	public java.lang.String pack(java.lang.String data) {
		return null;
	}

	public java.lang.String unpack(java.lang.String data) {
		return null;
	}
}
