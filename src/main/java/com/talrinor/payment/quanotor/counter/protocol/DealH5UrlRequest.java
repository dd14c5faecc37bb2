/*
 * Sent by dealH5Url; the session key, mode and URL it adds have setters but no getters.
 */
package com.talrinor.payment.quanotor.counter.protocol;

public class DealH5UrlRequest extends BaseParam {
	private String sessionKey;
	private String mode;
	private String url;

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
