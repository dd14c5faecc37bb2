/*
 * Write-only query object: its setters store app source, mode, pin and session key as given, with
 * no getters or checks.
 */
package com.quanotor.payment.quickpass.counter.entity;

public class BraceletQueryAccountVo {
	private String appSource;
	private String mode;
	private String pin;
	private String sessionKey;

	public void setAppSource(String appSource) {
		this.appSource = appSource;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setSessionKey(String session) {
		this.sessionKey = session;
	}
}
