package com.quanotor.payment.generalflow.counter.entity;

public class PayInfo {
	public java.lang.String payBottomDesc;
	public com.quanotor.payment.generalflow.counter.entity.CertInfo certInfo;
	public com.quanotor.payment.generalflow.counter.entity.H5Url url;
	private java.lang.String businessType;

	public java.lang.String getBusinessType() {
		return businessType;
	}

	public com.quanotor.payment.generalflow.counter.entity.PayChannel getPayChannel(java.lang.String arg0) {
		return null;
	}
}
