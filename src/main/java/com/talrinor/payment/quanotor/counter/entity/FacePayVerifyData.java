/*
 * Read-only verifyId and verifyToken pair, the same two names that ExtraInfo accepts through its
 * setters.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class FacePayVerifyData {
	private String verifyId;
	private String verifyToken;

	public String getVerifyId() {
		return verifyId;
	}

	public String getVerifyToken() {
		return verifyToken;
	}
}
