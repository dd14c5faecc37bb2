package com.talrinor.payment.quanotor.counter.entity;

public class CertResultData {
	public com.quanotor.payment.generalflow.counter.entity.CertInfo certInfo;
}
