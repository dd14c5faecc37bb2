package com.selroza.securehttp;

import android.content.Context;

public class SecureHttpHandler {
	private String handshakeUrl;

	public SecureHttpHandler(Context context) {
	}

	public SecureHttpHandler() {
	}

	public void setHandshakeUrl(String handshakeUrl) {
		this.handshakeUrl = handshakeUrl;
	}

	public void sendSecureRequest(String toString, String certUrl, SecureHttpHandler.secureHttpRetCallback retCallback) {
	}

	public Object sendRequest(String text, String text2, SecureHttpHandler.secureHttpRetCallback secureHttpRetCallback) {
		return null;
	}

	public interface secureHttpRetCallback {
		default void onResult(JDJRResultMessage resultMessage) {
		}

		default void onHttpResult(JDJRResultMessage result) {
		}
	}
}
