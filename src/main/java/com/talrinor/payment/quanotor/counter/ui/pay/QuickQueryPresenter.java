package com.talrinor.payment.quanotor.counter.ui.pay;

public class QuickQueryPresenter {
	public QuickQueryPresenter(com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity arg0, com.talrinor.payment.quanotor.counter.entity.PayInfo arg1, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg2) {
	}

	public QuickQueryPresenter() {
	}

	public boolean interceptQuery() {
		return false;
	}

	public void startQuery() {
	}
}
