package com.talrinor.payment.quanotor.counter.ui.partialsuccess;

public class PartialSuccessPresenter {
	public PartialSuccessPresenter(com.talrinor.payment.quanotor.counter.ui.partialsuccess.PartialSuccessFragment arg0, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg1, com.talrinor.payment.quanotor.counter.entity.PartSuccessData arg2) {
	}

	public PartialSuccessPresenter() {
	}
}
