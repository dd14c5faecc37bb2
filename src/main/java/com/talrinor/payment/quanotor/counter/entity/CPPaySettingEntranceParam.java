package com.talrinor.payment.quanotor.counter.entity;

public class CPPaySettingEntranceParam {
	private java.lang.String sessionKey;
	private java.lang.String mode;
	private java.lang.String pin;
	private java.lang.String appSource;
	private java.lang.Object displayName;
	private java.lang.Object connectDevice;

	public java.lang.String getSessionKey() {
		return sessionKey;
	}

	public java.lang.String getMode() {
		return mode;
	}

	public java.lang.String getPin() {
		return pin;
	}

	public java.lang.String getAppSource() {
		return appSource;
	}

	public java.lang.Object getDisplayName() {
		return displayName;
	}

	public java.lang.Object getConnectDevice() {
		return connectDevice;
	}
}
