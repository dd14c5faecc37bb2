/*
 * Sent by verifyAndOpen and verifyAndOpenFacePay with untyped bizData and data; the session key,
 * mode, biz token key and face SDK values are write-only through setters.
 */
package com.talrinor.payment.quanotor.counter.protocol;

public class VerifyAndOpenRequest extends BaseParam {
	public Object bizData;
	public Object data;
	private String sessionKey;
	private String mode;
	private String bizTokenKey;
	private Object faceSDK;
	private Object faceSDKVersion;

	public void setSessionKey(String session_key) {
		this.sessionKey = session_key;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	/**
	 * The extraTip argument is stored as bizTokenKey, which is a String here, unlike the Object
	 * field of the same name in the face-pay open and verify requests.
	 */
	public void setBizTokenKey(String extraTip) {
		this.bizTokenKey = extraTip;
	}

	public void setFaceSDK(Object faceSDK) {
		this.faceSDK = faceSDK;
	}

	public void setFaceSDKVersion(Object faceSDKVersion) {
		this.faceSDKVersion = faceSDKVersion;
	}
}
