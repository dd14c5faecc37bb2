/*
 * Serializable order-pay entry param that mixes seven public fields, written directly, with five
 * private ones reached through accessors. CounterProcessor stores one of these, and preparePay
 * receives one per call.
 */
package com.talrinor.payment.quanotor.counter.entity;

import java.io.Serializable;

public class CPOrderPayParam<T> implements Serializable {
	public String appId;
	public String payParam;
	public String topChannelId;
	public String tdSignedData;
	public String payWayType;
	public String bizParam;
	/**
	 * Typed Object, so whatever value is assigned must itself be serializable for the param to be
	 * written out.
	 */
	public Object encryptCardNo;
	private String sessionKey;
	private String source;
	private String mode;
	private String fidoDeviceId;
	/**
	 * False until setAndroidFingerCanUse(true) is called.
	 */
	private boolean androidFingerCanUse;

	public String getSessionKey() {
		return sessionKey;
	}

	public String getSource() {
		return source;
	}

	public String getFidoDeviceId() {
		return fidoDeviceId;
	}

	public boolean isAndroidFingerCanUse() {
		return androidFingerCanUse;
	}

	public void setAndroidFingerCanUse(boolean androidFingerCanUse) {
		this.androidFingerCanUse = androidFingerCanUse;
	}

	public void setFidoDeviceId(String fidoDeviceId) {
		this.fidoDeviceId = fidoDeviceId;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}
}
