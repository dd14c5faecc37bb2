/*
 * Card identifiers for the auth call: card id, user info id and the real-name flag, each a plain
 * string with a getter and setter.
 */
package com.quanotor.payment.generalflow.counter.entity;

import java.io.Serializable;

/**
 * 上送给认证接口的银行卡标识
 */
public class BankCardInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String cardId;
	private String userInfoId;
	/**
	 * Kept as a string rather than a boolean, so whatever value arrives is passed through
	 * unparsed.
	 */
	private String needRealNameAuth;

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getUserInfoId() {
		return userInfoId;
	}

	public void setUserInfoId(String userInfoId) {
		this.userInfoId = userInfoId;
	}

	public String getNeedRealNameAuth() {
		return needRealNameAuth;
	}

	public void setNeedRealNameAuth(String needRealNameAuth) {
		this.needRealNameAuth = needRealNameAuth;
	}
}
