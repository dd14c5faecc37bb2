/*
 * Read-only session key, pin and requestCode; unlike the face-pay entry param, it is not
 * Serializable.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class CPInstallDigitalCertEntranceParam {
	private String sessionKey;
	private String pin;
	private int requestCode;

	public String getSessionKey() {
		return sessionKey;
	}

	public String getPin() {
		return pin;
	}

	public int getRequestCode() {
		return requestCode;
	}
}
