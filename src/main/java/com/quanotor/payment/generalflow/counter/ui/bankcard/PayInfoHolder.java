package com.quanotor.payment.generalflow.counter.ui.bankcard;

public class PayInfoHolder {
	private com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam payData;
	private java.lang.Object cardInfo;
	private java.lang.Object baseParam;
	private com.quanotor.payment.generalflow.counter.entity.CertInfo certInfo;
	private com.quanotor.payment.generalflow.counter.entity.BankCardInfo2 bankCardInfo;
	private java.lang.Object cardState;

	public com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam getPayData() {
		return payData;
	}

	public java.lang.Object getCardInfo() {
		return cardInfo;
	}

	public java.lang.Object getBaseParam() {
		return baseParam;
	}

	public com.quanotor.payment.generalflow.counter.entity.CertInfo getCertInfo() {
		return certInfo;
	}

	public void setBankCardInfo(com.quanotor.payment.generalflow.counter.entity.BankCardInfo2 bankCardInfo2) {
		this.bankCardInfo = bankCardInfo2;
	}

	public java.lang.Object getCardState() {
		return cardState;
	}

	public static boolean isValid(com.quanotor.payment.generalflow.counter.ui.bankcard.PayInfoHolder holder) {
		return false;
	}
}
