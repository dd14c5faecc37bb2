package com.talrinor.payment.quanotor.counter.protocol;

public class PreparePayRequest extends BaseParam {
	public java.lang.String topChannelId;
	public java.lang.String tdSignedData;
	public java.lang.String payWayType;
	public java.lang.String bizParam;
	public java.lang.Object bizData;
	public java.lang.Object data;
	private java.lang.String sessionKey;
	private java.lang.String fidoDeviceId;
	private boolean androidFingerCanUse;

	public void setSessionKey(java.lang.String arg0) {
		this.sessionKey = arg0;
	}

	public void setFidoDeviceId(java.lang.String arg0) {
		this.fidoDeviceId = arg0;
	}

	public void setAndroidFingerCanUse(boolean isAndroidFingerCanUse) {
		this.androidFingerCanUse = isAndroidFingerCanUse;
	}
}
