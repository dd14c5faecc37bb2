/*
 * Adds a session key and mode to BaseParam, both set through setters and never read in this class.
 */
package com.talrinor.payment.quanotor.counter.protocol;

public class CertificateSendSmsRequest extends BaseParam {
	private String sessionKey;
	private String mode;

	public void setSessionKey(String session_key) {
		this.sessionKey = session_key;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}
}
