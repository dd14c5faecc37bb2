package com.talrinor.payment.quanotor.counter.entity;

public class AccessParam implements java.io.Serializable {
	private java.lang.String merchant;
	private java.lang.String orderId;
	private java.lang.String source;
	private java.lang.String sessionKey;
	private java.lang.String signData;
	private boolean external;
	private java.lang.String mode;
	private java.lang.String extraInfo;

	public java.lang.String getMerchant() {
		return merchant;
	}

	public java.lang.String getOrderId() {
		return orderId;
	}

	public java.lang.String getSource() {
		return source;
	}

	public java.lang.String getSessionKey() {
		return sessionKey;
	}

	public java.lang.String getSignData() {
		return signData;
	}

	public boolean isExternal() {
		return external;
	}

	public java.lang.String getMode() {
		return mode;
	}

	public java.lang.String getExtraInfo() {
		return extraInfo;
	}
}
