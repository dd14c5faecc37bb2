package com.talrinor.payment.quanotor.counter.entity;

public class CertificateStatusData {
	public com.talrinor.payment.quanotor.digitalcert.CertificateInfo certificateInfo;
}
