/*
 * Request sent by preparePay: public pay-way and business fields plus untyped bizData and data,
 * while sessionKey, fidoDeviceId and androidFingerCanUse can only be written through setters.
 */
package com.talrinor.payment.quanotor.counter.protocol;

public class PreparePayRequest extends BaseParam {
	public String topChannelId;
	public String tdSignedData;
	public String payWayType;
	public String bizParam;
	public Object bizData;
	public Object data;
	private String sessionKey;
	private String fidoDeviceId;
	/**
	 * Stays false until setAndroidFingerCanUse is called.
	 */
	private boolean androidFingerCanUse;

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setFidoDeviceId(String fidoDeviceId) {
		this.fidoDeviceId = fidoDeviceId;
	}

	public void setAndroidFingerCanUse(boolean isAndroidFingerCanUse) {
		this.androidFingerCanUse = isAndroidFingerCanUse;
	}
}
