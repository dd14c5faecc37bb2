package com.talrinor.payment.quanotor.counter.ui.combine;

public class CombinePresenter {
	public CombinePresenter(com.talrinor.payment.quanotor.counter.ui.pay.PayData arg0, com.talrinor.payment.quanotor.counter.ui.combine.CombineModel arg1, com.talrinor.payment.quanotor.counter.ui.combine.CombineFragment arg2) {
	}

	public CombinePresenter() {
	}
}
