package com.talrinor.payment.quanotor.counter.protocol;

public class FacePayCloseRequest extends BaseParam {
	private java.lang.String sessionKey;
	private java.lang.String mode;

	public void setSessionKey(java.lang.String session_key) {
		this.sessionKey = session_key;
	}

	public void setMode(java.lang.String mode) {
		this.mode = mode;
	}
}
