package com.quanotor.payment.generalflow.counter;

public class CounterProcessor {
	private com.quanotor.payment.generalflow.counter.entity.CPOrderPayParam cPOrderPayParam;
	private com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam queryPaymentOrderInfoParam;

	public com.quanotor.payment.generalflow.counter.entity.CPOrderPayParam getCPOrderPayParam() {
		return cPOrderPayParam;
	}

	public com.quanotor.payment.generalflow.counter.protocol.CPQueryUserInfoParam getmQueryUserInfoParam() {
		return null;
	}

	public com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam getQueryPaymentOrderInfoParam() {
		return queryPaymentOrderInfoParam;
	}

	public void reSendSmsPay(com.quanotor.payment.generalflow.core.ui.CPActivity context, com.quanotor.payment.generalflow.counter.protocol.SmsPayParam param, com.quanotor.payment.generalflow.core.ui.PayUiCallback callback) {
	}

	public void repeatActiveCode(com.quanotor.payment.generalflow.core.ui.CPActivity context, java.lang.String phone, java.lang.String p, com.quanotor.payment.generalflow.core.ui.PayUiCallback callback) {
	}
}
