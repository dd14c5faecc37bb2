package com.quanotor.payment.generalflow.counter.entity;

public class BankCardInfo {
	private java.lang.Object cardId;
	private java.lang.Object userInfoId;
	private java.lang.Object needRealNameAuth;

	public void setCardId(java.lang.Object cardId) {
		this.cardId = cardId;
	}

	public void setUserInfoId(java.lang.Object userInfoId) {
		this.userInfoId = userInfoId;
	}

	public void setNeedRealNameAuth(java.lang.Object needRealNameAuth) {
		this.needRealNameAuth = needRealNameAuth;
	}
}
