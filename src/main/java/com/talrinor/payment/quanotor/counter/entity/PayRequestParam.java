/*
 * Request param extending BaseParam, with a public source and eight private strings. Most of them
 * are write-only: only accountParam and bizId have getters.
 */
package com.talrinor.payment.quanotor.counter.entity;

import com.talrinor.payment.quanotor.counter.protocol.BaseParam;

public class PayRequestParam extends BaseParam {
	/**
	 * Public and also settable, so callers can write it either way.
	 */
	public String source;
	private String mode;
	private String bizType;
	private String tdSignedData;
	private String fidoDeviceId;
	private String accountParam;
	private String sessionKey;
	private String bizId;
	private String pin;

	/**
	 * Stores its session_mode argument as mode.
	 */
	public void setMode(String session_mode) {
		this.mode = session_mode;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public void setTdSignedData(String tdSignedData) {
		this.tdSignedData = tdSignedData;
	}

	public void setFidoDeviceId(String fidoDeviceId) {
		this.fidoDeviceId = fidoDeviceId;
	}

	public String getAccountParam() {
		return accountParam;
	}

	public void setSessionKey(String session_key) {
		this.sessionKey = session_key;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getBizId() {
		return bizId;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public void setAccountParam(String accountParam) {
		this.accountParam = accountParam;
	}

	/**
	 * Writes appSource, a field inherited from BaseParam rather than declared here.
	 */
	public void setAppSource(String appSource) {
		this.appSource = appSource;
	}
}
