package com.talrinor.payment.quanotor.counter.entity;

public class FacePayVerifyData {
	private java.lang.String verifyId;
	private java.lang.String verifyToken;

	public java.lang.String getVerifyId() {
		return verifyId;
	}

	public java.lang.String getVerifyToken() {
		return verifyToken;
	}
}
