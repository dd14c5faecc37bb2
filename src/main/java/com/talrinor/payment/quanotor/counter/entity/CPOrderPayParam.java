package com.talrinor.payment.quanotor.counter.entity;

public class CPOrderPayParam<T> {
	public java.lang.String appId;
	public java.lang.String payParam;
	public java.lang.String topChannelId;
	public java.lang.String tdSignedData;
	public java.lang.String payWayType;
	public java.lang.String bizParam;
	public java.lang.Object encryptCardNo;
	private java.lang.String sessionKey;
	private java.lang.String source;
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
}
