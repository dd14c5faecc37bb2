package com.quanotor.payment.generalflow.counter.entity;

public class UserCardInfo {
	private java.lang.String name;
	private java.lang.String certTypeDesc;
	private java.lang.String certNo;
	private java.lang.String phone;
	private java.lang.Object userInfoId;
	private java.lang.Object cardId;
	private java.lang.Object needRealNameAuth;
	private java.lang.String signData;

	public java.lang.String getName() {
		return name;
	}

	public java.lang.String getCertTypeDesc() {
		return certTypeDesc;
	}

	public java.lang.String getCertNo() {
		return certNo;
	}

	public java.lang.String getPhone() {
		return phone;
	}

	public java.lang.Object getUserInfoId() {
		return userInfoId;
	}

	public java.lang.Object getCardId() {
		return cardId;
	}

	public java.lang.Object getNeedRealNameAuth() {
		return needRealNameAuth;
	}

	public java.lang.String getSignData() {
		return signData;
	}
}
