/*
 * Sent by getUserInfo; adds a session key and mode that can be set but not read here.
 */
package com.talrinor.payment.quanotor.counter.protocol;

public class GetUserInfoRequest extends BaseParam {
	private String sessionKey;
	private String mode;

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}
}
