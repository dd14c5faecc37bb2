package com.quanotor.payment.generalflow.counter.ui.auth;

public class UserInfoFragmentFactory {
	private com.quanotor.payment.generalflow.counter.entity.CounterInfo counterInfo;
	private com.talrinor.payment.quanotor.counter.entity.PayCounterData payConfig;
	private com.talrinor.payment.quanotor.counter.protocol.CertInfoParam payParam;
	private com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam payData;

	public com.quanotor.payment.generalflow.counter.entity.CounterInfo getCounterInfo() {
		return counterInfo;
	}

	public com.talrinor.payment.quanotor.counter.entity.PayCounterData getPayConfig() {
		return payConfig;
	}

	public com.talrinor.payment.quanotor.counter.protocol.CertInfoParam getPayParam() {
		return payParam;
	}

	public com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam getPayData() {
		return payData;
	}

	public static UserInfoFragmentFactory create(java.lang.Object arg0, com.quanotor.payment.generalflow.counter.entity.CounterInfo userInfo, com.quanotor.payment.generalflow.counter.protocol.CPQueryUserInfoParam param) {
		return new UserInfoFragmentFactory();
	}
}
