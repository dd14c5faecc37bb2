/*
 * One identity entry from the real-name query: name, certificate type text and number, phone, user
 * info id, card id, real-name flag and signData, all read-only through getters.
 */
package com.quanotor.payment.generalflow.counter.entity;

import java.io.Serializable;

/**
 * 用户的一条身份/银行卡信息
 */
public class UserCardInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private String certTypeDesc;
	private String certNo;
	private String phone;
	private String userInfoId;
	private String cardId;
	private String needRealNameAuth;
	private String signData;

	public String getName() {
		return name;
	}

	public String getCertTypeDesc() {
		return certTypeDesc;
	}

	public String getCertNo() {
		return certNo;
	}

	public String getPhone() {
		return phone;
	}

	/**
	 * CounterInfo compares this with its default id to pick the preselected entry.
	 */
	public String getUserInfoId() {
		return userInfoId;
	}

	public String getCardId() {
		return cardId;
	}

	public String getNeedRealNameAuth() {
		return needRealNameAuth;
	}

	public String getSignData() {
		return signData;
	}
}
