/*
 * Business payload with the card identifiers, card number, certificate and activation code; its
 * fields are set here and have no getters in this class.
 */
package com.quanotor.payment.generalflow.counter.entity;

/**
 * 加密上送的业务数据
 */
public class BizData {
	private BankCardInfo bankCard;
	private String cardNo;
	private CertInfo certInfo;
	private String activeCode;

	public void setBankCard(BankCardInfo bankCard) {
		this.bankCard = bankCard;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCertInfo(CertInfo certInfo) {
		this.certInfo = certInfo;
	}

	public void setActiveCode(String activeCode) {
		this.activeCode = activeCode;
	}
}
