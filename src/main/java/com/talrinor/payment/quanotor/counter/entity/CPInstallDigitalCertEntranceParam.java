package com.talrinor.payment.quanotor.counter.entity;

public class CPInstallDigitalCertEntranceParam {
	private java.lang.String sessionKey;
	private java.lang.String pin;
	private int requestCode;

	public java.lang.String getSessionKey() {
		return sessionKey;
	}

	public java.lang.String getPin() {
		return pin;
	}

	public int getRequestCode() {
		return requestCode;
	}
}
