package com.quanotor.payment.generalflow.counter.entity;

public class CertTypeItem {
	private java.lang.String certTypeDesc;
	private java.lang.String certType;

	public java.lang.String getCertTypeDesc() {
		return certTypeDesc;
	}

	public java.lang.String getCertType() {
		return certType;
	}
}
