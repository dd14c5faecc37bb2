package com.talrinor.payment.quanotor.counter.entity;

public class CPOrderPayParam<T> implements java.io.Serializable {
	public java.lang.String appId;
	public java.lang.String payParam;
	public java.lang.String topChannelId;
	public java.lang.String tdSignedData;
	public java.lang.String payWayType;
	public java.lang.String bizParam;
	public java.lang.Object encryptCardNo;
	private java.lang.String sessionKey;
	private java.lang.String source;
	private java.lang.String mode;
	private java.lang.String fidoDeviceId;
	private boolean androidFingerCanUse;

	public java.lang.String getSessionKey() {
		return sessionKey;
	}

	public java.lang.String getSource() {
		return source;
	}

	public java.lang.String getFidoDeviceId() {
		return fidoDeviceId;
	}

	public boolean isAndroidFingerCanUse() {
		return androidFingerCanUse;
	}

	public void setAndroidFingerCanUse(boolean androidFingerCanUse) {
		this.androidFingerCanUse = androidFingerCanUse;
	}

	public void setFidoDeviceId(java.lang.String fidoDeviceId) {
		this.fidoDeviceId = fidoDeviceId;
	}

	public void setSessionKey(java.lang.String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setSource(java.lang.String source) {
		this.source = source;
	}

	public java.lang.String getMode() {
		return mode;
	}

	public void setMode(java.lang.String mode) {
		this.mode = mode;
	}
}
