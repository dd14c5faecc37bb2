package com.talrinor.payment.quanotor.counter.ui.cardinfo2;

public class CardInfo {
	private com.quanotor.payment.generalflow.counter.entity.BankCardInfo2 bankCardInfo;
	private java.lang.String originMobile;
	private com.quanotor.payment.generalflow.counter.entity.CertInfo certInfo;
	private java.lang.String originCertNum;
	private java.lang.String cardNumberHint;
	private boolean protocolClicked;
	private com.talrinor.payment.quanotor.counter.entity.UrlConfig urlConfig;
	private java.lang.String fullName;
	private java.lang.String bankCardNum;
	private java.lang.String nextButtonText;

	public com.quanotor.payment.generalflow.counter.entity.BankCardInfo2 getBankCardInfo() {
		return bankCardInfo;
	}

	public java.lang.String getOriginMobile() {
		return originMobile;
	}

	public com.quanotor.payment.generalflow.counter.entity.CertInfo getCertInfo() {
		return certInfo;
	}

	public java.lang.String getOriginCertNum() {
		return originCertNum;
	}

	public java.lang.String getCardNumberHint() {
		return cardNumberHint;
	}

	public void setProtocolClicked(boolean arg0) {
		this.protocolClicked = arg0;
	}

	public com.talrinor.payment.quanotor.counter.entity.UrlConfig getUrlConfig() {
		return urlConfig;
	}

	public java.lang.Object shouldSubmitCertNum(java.lang.String certNum) {
		return null;
	}

	public java.lang.String getFullName() {
		return fullName;
	}

	public boolean shouldSubmitPhone(java.lang.String phoneNumber) {
		return false;
	}

	public java.lang.String getBankCardNum() {
		return bankCardNum;
	}

	public java.lang.String getNextButtonText() {
		return nextButtonText;
	}
}
