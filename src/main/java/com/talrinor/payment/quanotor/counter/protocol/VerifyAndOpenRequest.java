package com.talrinor.payment.quanotor.counter.protocol;

public class VerifyAndOpenRequest extends BaseParam {
	public java.lang.Object bizData;
	public java.lang.Object data;
	private java.lang.String sessionKey;
	private java.lang.String mode;
	private java.lang.String bizTokenKey;
	private java.lang.Object faceSDK;
	private java.lang.Object faceSDKVersion;

	public void setSessionKey(java.lang.String session_key) {
		this.sessionKey = session_key;
	}

	public void setMode(java.lang.String arg0) {
		this.mode = arg0;
	}

	public void setBizTokenKey(java.lang.String extraTip) {
		this.bizTokenKey = extraTip;
	}

	public void setFaceSDK(java.lang.Object faceSDK) {
		this.faceSDK = faceSDK;
	}

	public void setFaceSDKVersion(java.lang.Object faceSDKVersion) {
		this.faceSDKVersion = faceSDKVersion;
	}
}
