package com.quanotor.payment.generalflow.counter.ui.success;

public class PayFragmentParam {
	private com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam payData;
	private java.lang.String authDesc;

	public com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam getPayData() {
		return payData;
	}

	public java.lang.String getAuthDesc() {
		return authDesc;
	}

	public static PayFragmentParam create(java.lang.Object payData, java.lang.String authName) {
		return new PayFragmentParam();
	}
}
