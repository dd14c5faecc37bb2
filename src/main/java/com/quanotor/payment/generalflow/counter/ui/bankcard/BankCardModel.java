package com.quanotor.payment.generalflow.counter.ui.bankcard;

public class BankCardModel {
	private com.quanotor.payment.generalflow.counter.protocol.AuthVerifyRequest verifyRequest;
	private com.quanotor.payment.generalflow.counter.entity.CertInfo certInfo;

	public BankCardModel(com.quanotor.payment.generalflow.counter.entity.VerifyResult arg0) {
	}

	public BankCardModel() {
	}

	public void setVerifyRequest(com.quanotor.payment.generalflow.counter.protocol.AuthVerifyRequest verifyRequest) {
		this.verifyRequest = verifyRequest;
	}

	public void setCertInfo(com.quanotor.payment.generalflow.counter.entity.CertInfo certInfo) {
		this.certInfo = certInfo;
	}
}
