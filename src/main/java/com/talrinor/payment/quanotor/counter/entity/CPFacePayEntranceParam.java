package com.talrinor.payment.quanotor.counter.entity;

public class CPFacePayEntranceParam implements java.io.Serializable {
	private java.lang.String sessionKey;
	private java.lang.String pin;

	public java.lang.String getSessionKey() {
		return sessionKey;
	}

	public java.lang.String getPin() {
		return pin;
	}
}
