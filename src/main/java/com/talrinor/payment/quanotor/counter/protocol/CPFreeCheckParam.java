package com.talrinor.payment.quanotor.counter.protocol;

public class CPFreeCheckParam extends BaseParam {
	public String source;
	private java.lang.String pin;
	private java.lang.String bizId;
	private java.lang.String accountParam;
	private java.lang.String sessionKey;
	private java.lang.String mode;
	private java.lang.String payWayType;
	private java.lang.String tdSignedData;
	private java.lang.String fidoSignedData;
	private java.lang.String fidoDeviceId;
	private java.lang.String openSmallFreeId;
	private java.lang.String opType;
	private java.lang.String pcPwd;
	private java.lang.String mobilePwd;
	private java.lang.String bizTokenKey;
	private java.lang.Object displayName;
	private java.lang.Object connectDevice;

	public void setPin(java.lang.String pin) {
		this.pin = pin;
	}

	public java.lang.String getPin() {
		return pin;
	}

	public java.lang.String getBizId() {
		return bizId;
	}

	public java.lang.String getAccountParam() {
		return accountParam;
	}

	public java.lang.String getSessionKey() {
		return sessionKey;
	}

	public java.lang.String getAppSource() {
		return appSource;
	}

	public void setSessionKey(java.lang.String session_key) {
		this.sessionKey = session_key;
	}

	public void setMode(java.lang.String session_mode) {
		this.mode = session_mode;
	}

	public void setPayWayType(java.lang.String arg0) {
		this.payWayType = arg0;
	}

	public void setTdSignedData(java.lang.String tdSignedData) {
		this.tdSignedData = tdSignedData;
	}

	public void setSource(java.lang.String source) {
		this.source = source;
	}

	public java.lang.String getPayWayType() {
		return payWayType;
	}

	public java.lang.String getTdSignedData() {
		return tdSignedData;
	}

	public java.lang.String getFidoSignedData() {
		return fidoSignedData;
	}

	public java.lang.String getFidoDeviceId() {
		return fidoDeviceId;
	}

	public java.lang.String getOpenSmallFreeId() {
		return openSmallFreeId;
	}

	public java.lang.String getOpType() {
		return opType;
	}

	public java.lang.String getPcPwd() {
		return pcPwd;
	}

	public java.lang.String getMobilePwd() {
		return mobilePwd;
	}

	public java.lang.String getMode() {
		return mode;
	}

	public java.lang.String getSource() {
		return source;
	}

	public java.lang.String getBizTokenKey() {
		return bizTokenKey;
	}

	public void setBizId(java.lang.String arg0) {
		this.bizId = arg0;
	}

	public void setOpType(java.lang.String arg0) {
		this.opType = arg0;
	}

	public void setFidoSignedData(java.lang.String fidoSignedData) {
		this.fidoSignedData = fidoSignedData;
	}

	public void setFidoDeviceId(java.lang.String fidoDeviceId) {
		this.fidoDeviceId = fidoDeviceId;
	}

	public void setBizTokenKey(java.lang.String bizTokenKey) {
		this.bizTokenKey = bizTokenKey;
	}

	public void setAppSource(java.lang.String app_source) {
		this.appSource = app_source;
	}

	public void setAccountParam(java.lang.Object accountParam) {
		this.accountParam = (java.lang.String) accountParam;
	}

	public void setDisplayName(java.lang.Object displayName) {
		this.displayName = displayName;
	}

	public void setConnectDevice(java.lang.Object connectDevice) {
		this.connectDevice = connectDevice;
	}

	public void setMobilePwd(java.lang.String arg0) {
		this.mobilePwd = arg0;
	}

	public void setPcPwd(java.lang.String arg0) {
		this.pcPwd = arg0;
	}

	public void setOpenSmallFreeId(java.lang.String openSmallFreeId) {
		this.openSmallFreeId = openSmallFreeId;
	}
}
