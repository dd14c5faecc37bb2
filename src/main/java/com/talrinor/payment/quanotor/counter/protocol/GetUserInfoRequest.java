package com.talrinor.payment.quanotor.counter.protocol;

public class GetUserInfoRequest extends BaseParam {
	private java.lang.String sessionKey;
	private java.lang.String mode;

	public void setSessionKey(java.lang.String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setMode(java.lang.String arg0) {
		this.mode = arg0;
	}
}
