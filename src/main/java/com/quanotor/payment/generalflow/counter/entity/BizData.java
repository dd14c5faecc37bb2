package com.quanotor.payment.generalflow.counter.entity;

public class BizData {
	private com.quanotor.payment.generalflow.counter.entity.BankCardInfo bankCard;
	private java.lang.String cardNo;
	private com.quanotor.payment.generalflow.counter.entity.CertInfo certInfo;
	private java.lang.Object activeCode;

	public void setBankCard(com.quanotor.payment.generalflow.counter.entity.BankCardInfo bankCardInfo) {
		this.bankCard = bankCardInfo;
	}

	public void setBankCard(com.quanotor.payment.generalflow.counter.entity.BankCardInfo2 bankCard) {
		this.bankCard = (com.quanotor.payment.generalflow.counter.entity.BankCardInfo) bankCard;
	}

	public void setCardNo(java.lang.String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCertInfo(com.quanotor.payment.generalflow.counter.entity.CertInfo certInfo) {
		this.certInfo = certInfo;
	}

	public void setActiveCode(java.lang.Object activeCode) {
		this.activeCode = activeCode;
	}
}
