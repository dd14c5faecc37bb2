/*
 * Serializable pair of session key and pin, exposed only through getters with no setters.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class CPFacePayEntranceParam implements Serializable {
	private String sessionKey;
	private String pin;

	public String getSessionKey() {
		return sessionKey;
	}

	public String getPin() {
		return pin;
	}
}
