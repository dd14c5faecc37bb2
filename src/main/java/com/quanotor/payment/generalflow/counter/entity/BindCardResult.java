package com.quanotor.payment.generalflow.counter.entity;

public class BindCardResult implements java.io.Serializable {
	private com.quanotor.payment.generalflow.counter.entity.CertInfo certInfo;
	private java.lang.String title;

	public com.quanotor.payment.generalflow.counter.entity.CertInfo getCertInfo() {
		return certInfo;
	}

	public java.lang.String getTitle() {
		return title;
	}
}
