package com.quanotor.payment.quickpass.counter.entity;

public class BraceletQueryAccountVo {
	private java.lang.String appSource;
	private java.lang.String mode;
	private java.lang.String pin;
	private java.lang.String sessionKey;

	public void setAppSource(java.lang.String arg0) {
		this.appSource = arg0;
	}

	public void setMode(java.lang.String arg0) {
		this.mode = arg0;
	}

	public void setPin(java.lang.String pin) {
		this.pin = pin;
	}

	public void setSessionKey(java.lang.String session) {
		this.sessionKey = session;
	}
}
