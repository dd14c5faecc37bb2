package com.talrinor.payment.quanotor.counter.ui.paydata;

public class PaySuccessPresenter {
	public PaySuccessPresenter(com.talrinor.payment.quanotor.counter.ui.paydata.PaySuccessFragment arg0, com.talrinor.payment.quanotor.counter.ui.paysuccess.PaySuccessModel arg1) {
	}

	public PaySuccessPresenter() {
	}
}
