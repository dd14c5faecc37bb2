// Stand-in for the secure HTTP channel of the security SDK (a handshake with its own server and an
// encrypted channel over it), which can't be had here: no channel is opened, and every request is
// answered at once, through its callback, with the channel's failure (error code "-1", the
// message being the result code 22045 "request failed").
package com.selroza.securehttp;

import android.content.Context;

/**
 * 安全通道 HTTP 请求
 */
public class SecureHttpHandler {
	private static final String CHANNEL_FAILED = "-1";
	private static final String REQUEST_FAILED = "22045";

	private String handshakeUrl;

	public SecureHttpHandler(Context context) {
	}

	public void setHandshakeUrl(String handshakeUrl) {
		this.handshakeUrl = handshakeUrl;
	}

	/**
	 * 经安全通道发送请求，结果交给 retCallback.onResult
	 */
	public void sendSecureRequest(String data, String url, secureHttpRetCallback retCallback) {
		if (retCallback != null) {
			retCallback.onResult(JDJRResultMessage.channelError(CHANNEL_FAILED, REQUEST_FAILED));
		}
	}

	/**
	 * 发送请求，结果交给 retCallback.onHttpResult
	 */
	public void sendRequest(String data, String url, secureHttpRetCallback retCallback) {
		if (retCallback != null) {
			retCallback.onHttpResult(JDJRResultMessage.channelError(CHANNEL_FAILED, REQUEST_FAILED));
		}
	}

	public interface secureHttpRetCallback {
		default void onResult(JDJRResultMessage resultMessage) {
		}

		default void onHttpResult(JDJRResultMessage result) {
		}
	}
}
