package com.talrinor.payment.quanotor.counter.protocol;

public class CrossBorderRealNameRequest extends BaseParam {
	public java.lang.Object bizData;
	public java.lang.Object data;
	private java.lang.String sessionKey;
	private java.lang.String mode;

	public void setSessionKey(java.lang.String session_key) {
		this.sessionKey = session_key;
	}

	public void setMode(java.lang.String session_mode) {
		this.mode = session_mode;
	}
}
