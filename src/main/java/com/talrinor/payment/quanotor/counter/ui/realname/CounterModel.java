package com.talrinor.payment.quanotor.counter.ui.realname;

public class CounterModel {
	private java.lang.Object payResult;
	private com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam payData;

	public java.lang.Object getPayResult() {
		return payResult;
	}

	public com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam getPayData() {
		return payData;
	}
}
