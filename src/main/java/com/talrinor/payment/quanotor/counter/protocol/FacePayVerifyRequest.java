package com.talrinor.payment.quanotor.counter.protocol;

public class FacePayVerifyRequest extends BaseParam {
	private java.lang.String sessionKey;
	private java.lang.String mode;
	private java.lang.Object bizTokenKey;

	public void setSessionKey(java.lang.String session_key) {
		this.sessionKey = session_key;
	}

	public void setMode(java.lang.String arg0) {
		this.mode = arg0;
	}

	public void setBizTokenKey(java.lang.Object bizTokenKey) {
		this.bizTokenKey = bizTokenKey;
	}
}
