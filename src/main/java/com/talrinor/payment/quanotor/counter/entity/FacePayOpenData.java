/*
 * Read-only face-pay enable response: a verify type, texts, a biz token key and a back SMS param,
 * plus faceSDK and faceSDKVersion typed Object, so callers must cast them. No setters exist, and
 * needVerify is false unless written directly.
 */
package com.talrinor.payment.quanotor.counter.entity;

public class FacePayOpenData {
	private String verifyType;
	private String messageInfo;
	private boolean needVerify;
	private String title;
	private String commonTip;
	private String bizTokenKey;
	private Object faceSDK;
	private Object faceSDKVersion;
	private String backSmsParam;

	public String getVerifyType() {
		return verifyType;
	}

	public String getMessageInfo() {
		return messageInfo;
	}

	public boolean isNeedVerify() {
		return needVerify;
	}

	public String getTitle() {
		return title;
	}

	public String getCommonTip() {
		return commonTip;
	}

	public String getBizTokenKey() {
		return bizTokenKey;
	}

	public Object getFaceSDK() {
		return faceSDK;
	}

	public Object getFaceSDKVersion() {
		return faceSDKVersion;
	}

	public String getBackSmsParam() {
		return backSmsParam;
	}
}
