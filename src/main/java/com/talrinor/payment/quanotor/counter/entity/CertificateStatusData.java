package com.talrinor.payment.quanotor.counter.entity;

public class CertificateStatusData {
	public java.lang.Object certificateInfo;
}
