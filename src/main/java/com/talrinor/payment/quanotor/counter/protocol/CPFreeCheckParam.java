/*
 * Request for the pay-way status check: CounterRequest's static block maps this class to
 * queryPayWayStatus with a PayWayResultData result, and freeCheck sends it. Most fields are
 * private and reached through paired getters and setters.
 */
package com.talrinor.payment.quanotor.counter.protocol;

public class CPFreeCheckParam extends BaseParam {
	/**
	 * source is public and also has a getter and setter, so it can be set either way with the same
	 * effect.
	 */
	public String source;
	private String pin;
	private String bizId;
	private String accountParam;
	private String sessionKey;
	private String mode;
	private String payWayType;
	private String tdSignedData;
	private String fidoSignedData;
	private String fidoDeviceId;
	private String openSmallFreeId;
	private String opType;
	private String pcPwd;
	private String mobilePwd;
	private String bizTokenKey;
	/**
	 * displayName and connectDevice are untyped, keep whatever object the caller passes, and have
	 * setters but no getters.
	 */
	private Object displayName;
	private Object connectDevice;

	public void setPin(String pin) {
		this.pin = pin;
	}

	public String getPin() {
		return pin;
	}

	public String getBizId() {
		return bizId;
	}

	public String getAccountParam() {
		return accountParam;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	/**
	 * appSource is declared neither here nor in BaseParam, so it comes from a class higher up the
	 * hierarchy.
	 */
	public String getAppSource() {
		return appSource;
	}

	public void setSessionKey(String session_key) {
		this.sessionKey = session_key;
	}

	public void setMode(String session_mode) {
		this.mode = session_mode;
	}

	public void setPayWayType(String payWayType) {
		this.payWayType = payWayType;
	}

	public void setTdSignedData(String tdSignedData) {
		this.tdSignedData = tdSignedData;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getPayWayType() {
		return payWayType;
	}

	public String getTdSignedData() {
		return tdSignedData;
	}

	public String getFidoSignedData() {
		return fidoSignedData;
	}

	public String getFidoDeviceId() {
		return fidoDeviceId;
	}

	public String getOpenSmallFreeId() {
		return openSmallFreeId;
	}

	public String getOpType() {
		return opType;
	}

	public String getPcPwd() {
		return pcPwd;
	}

	public String getMobilePwd() {
		return mobilePwd;
	}

	public String getMode() {
		return mode;
	}

	public String getSource() {
		return source;
	}

	public String getBizTokenKey() {
		return bizTokenKey;
	}

	public void setBizId(String bizId) {
		this.bizId = bizId;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public void setFidoSignedData(String fidoSignedData) {
		this.fidoSignedData = fidoSignedData;
	}

	public void setFidoDeviceId(String fidoDeviceId) {
		this.fidoDeviceId = fidoDeviceId;
	}

	public void setBizTokenKey(String bizTokenKey) {
		this.bizTokenKey = bizTokenKey;
	}

	public void setAppSource(String app_source) {
		this.appSource = app_source;
	}

	/**
	 * The argument is cast to String: null is kept, and any other non-String object throws
	 * ClassCastException here.
	 */
	public void setAccountParam(Object accountParam) {
		this.accountParam = (String) accountParam;
	}

	public void setDisplayName(Object displayName) {
		this.displayName = displayName;
	}

	public void setConnectDevice(Object connectDevice) {
		this.connectDevice = connectDevice;
	}

	public void setMobilePwd(String mobilePwd) {
		this.mobilePwd = mobilePwd;
	}

	public void setPcPwd(String pcPwd) {
		this.pcPwd = pcPwd;
	}

	public void setOpenSmallFreeId(String openSmallFreeId) {
		this.openSmallFreeId = openSmallFreeId;
	}
}
