package com.selroza.securehttp;

public class SecureHttpHandler {
	private java.lang.String handshakeUrl;

	public SecureHttpHandler(android.content.Context arg0) {
	}

	public SecureHttpHandler() {
	}

	public void setHandshakeUrl(java.lang.String handshakeUrl) {
		this.handshakeUrl = handshakeUrl;
	}

	public void sendSecureRequest(java.lang.String toString, java.lang.String certUrl, com.selroza.securehttp.SecureHttpHandler.secureHttpRetCallback retCallback) {
	}

	public java.lang.Object sendRequest(java.lang.String arg0, java.lang.String arg1, com.selroza.securehttp.SecureHttpHandler.secureHttpRetCallback arg2) {
		return null;
	}

	public interface secureHttpRetCallback {
		default void onResult(com.selroza.securehttp.JDJRResultMessage resultMessage) {
		}

		default void onHttpResult(com.selroza.securehttp.JDJRResultMessage result) {
		}
	}
}
