package com.talrinor.payment.quanotor.counter.protocol;

public class DealH5UrlRequest extends BaseParam {
	private java.lang.String sessionKey;
	private java.lang.String mode;
	private java.lang.String url;

	public void setSessionKey(java.lang.String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setMode(java.lang.String arg0) {
		this.mode = arg0;
	}

	public void setUrl(java.lang.String url) {
		this.url = url;
	}
}
