package com.quanotor.payment.generalflow.counter.entity;

public class BankCardInfo2 {
	public com.quanotor.payment.generalflow.counter.entity.CertInfo certInfo;
	private java.lang.Object cardId;
	private java.lang.Object userInfoId;
	private java.lang.Object needRealNameAuth;
	private java.lang.Object signData;

	public java.lang.Object getCardId() {
		return cardId;
	}

	public java.lang.Object getUserInfoId() {
		return userInfoId;
	}

	public java.lang.Object getNeedRealNameAuth() {
		return needRealNameAuth;
	}

	public java.lang.Object getSignData() {
		return signData;
	}
}
