/*
 * Sent by requestFacePayOpen with a typed handler for FacePayOpenData; the session key, mode and
 * an untyped bizTokenKey have setters only.
 */
package com.talrinor.payment.quanotor.counter.protocol;

public class FacePayOpenRequest extends BaseParam {
	private String sessionKey;
	private String mode;
	private Object bizTokenKey;

	public void setSessionKey(String session_key) {
		this.sessionKey = session_key;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public void setBizTokenKey(Object bizTokenKey) {
		this.bizTokenKey = bizTokenKey;
	}
}
