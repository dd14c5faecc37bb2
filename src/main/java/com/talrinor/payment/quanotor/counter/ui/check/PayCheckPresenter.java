package com.talrinor.payment.quanotor.counter.ui.check;

public class PayCheckPresenter {
	public PayCheckPresenter(com.talrinor.payment.quanotor.counter.ui.check.PayCheckFragment arg0, com.talrinor.payment.quanotor.counter.ui.presenter2.PayCheckData arg1, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg2) {
	}

	public PayCheckPresenter() {
	}
}
