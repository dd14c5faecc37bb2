/*
 * Serializable set of eight entry values read only through getters; with no setters or
 * constructor, the private fields are filled only by code that writes them directly, such as Java
 * deserialization.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class AccessParam implements Serializable {
	private String merchant;
	private String orderId;
	private String source;
	private String sessionKey;
	private String signData;
	/**
	 * Defaults to false when never written.
	 */
	private boolean external;
	private String mode;
	private String extraInfo;

	public String getMerchant() {
		return merchant;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getSource() {
		return source;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public String getSignData() {
		return signData;
	}

	public boolean isExternal() {
		return external;
	}

	public String getMode() {
		return mode;
	}

	public String getExtraInfo() {
		return extraInfo;
	}
}
