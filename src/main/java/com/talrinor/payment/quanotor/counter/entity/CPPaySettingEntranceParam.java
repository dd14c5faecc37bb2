/*
 * Read-only pay-setting entry values: four strings, plus displayName and connectDevice, which are
 * typed Object and returned as such, so callers must cast. No setters exist, and the class is not
 * Serializable.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class CPPaySettingEntranceParam {
	private String sessionKey;
	private String mode;
	private String pin;
	private String appSource;
	private Object displayName;
	private Object connectDevice;

	public String getSessionKey() {
		return sessionKey;
	}

	public String getMode() {
		return mode;
	}

	public String getPin() {
		return pin;
	}

	public String getAppSource() {
		return appSource;
	}

	public Object getDisplayName() {
		return displayName;
	}

	public Object getConnectDevice() {
		return connectDevice;
	}
}
