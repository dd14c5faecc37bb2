package com.talrinor.payment.quanotor.counter.entity;

public class PayRequestParam extends com.talrinor.payment.quanotor.counter.protocol.BaseParam {
	public String source;
	private java.lang.String mode;
	private java.lang.String bizType;
	private java.lang.String tdSignedData;
	private java.lang.String fidoDeviceId;
	private java.lang.String accountParam;
	private java.lang.String sessionKey;
	private java.lang.String bizId;
	private java.lang.String pin;

	public void setMode(java.lang.String session_mode) {
		this.mode = session_mode;
	}

	public void setBizType(java.lang.String arg0) {
		this.bizType = arg0;
	}

	public void setTdSignedData(java.lang.String tdSignedData) {
		this.tdSignedData = tdSignedData;
	}

	public void setFidoDeviceId(java.lang.String fidoDeviceId) {
		this.fidoDeviceId = fidoDeviceId;
	}

	public java.lang.String getAccountParam() {
		return accountParam;
	}

	public void setSessionKey(java.lang.String session_key) {
		this.sessionKey = session_key;
	}

	public void setSource(java.lang.String source) {
		this.source = source;
	}

	public java.lang.String getBizId() {
		return bizId;
	}

	public void setPin(java.lang.String pin) {
		this.pin = pin;
	}

	public void setBizId(java.lang.String bizId) {
		this.bizId = bizId;
	}

	public void setAccountParam(java.lang.String accountParam) {
		this.accountParam = accountParam;
	}

	public void setAppSource(java.lang.String appSource) {
		this.appSource = appSource;
	}
}
