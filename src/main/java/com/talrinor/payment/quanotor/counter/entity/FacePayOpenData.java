package com.talrinor.payment.quanotor.counter.entity;

public class FacePayOpenData {
	private java.lang.String verifyType;
	private java.lang.String messageInfo;
	private boolean needVerify;
	private java.lang.String title;
	private java.lang.String commonTip;
	private java.lang.String bizTokenKey;
	private java.lang.Object faceSDK;
	private java.lang.Object faceSDKVersion;
	private java.lang.String backSmsParam;

	public java.lang.String getVerifyType() {
		return verifyType;
	}

	public java.lang.String getMessageInfo() {
		return messageInfo;
	}

	public boolean isNeedVerify() {
		return needVerify;
	}

	public java.lang.String getTitle() {
		return title;
	}

	public java.lang.String getCommonTip() {
		return commonTip;
	}

	public java.lang.String getBizTokenKey() {
		return bizTokenKey;
	}

	public java.lang.Object getFaceSDK() {
		return faceSDK;
	}

	public java.lang.Object getFaceSDKVersion() {
		return faceSDKVersion;
	}

	public java.lang.String getBackSmsParam() {
		return backSmsParam;
	}
}
