package com.quanotor.payment.generalflow.counter.ui.payways;

public class PayWaysPresenter {
	public PayWaysPresenter(com.quanotor.payment.generalflow.counter.ui.payways.PayWaysFragment arg0, com.quanotor.payment.generalflow.counter.ui.payways.PayWaysFragmentFactory arg1) {
	}

	public PayWaysPresenter() {
	}
}
