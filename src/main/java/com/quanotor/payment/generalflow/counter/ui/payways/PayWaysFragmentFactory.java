package com.quanotor.payment.generalflow.counter.ui.payways;

public class PayWaysFragmentFactory {
	public PayWaysFragmentFactory(com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam arg0, com.quanotor.payment.generalflow.counter.entity.PayWaysResult arg1) {
	}

	public PayWaysFragmentFactory() {
	}
}
