package com.talrinor.payment.quanotor.counter.ui.paymentinfo;

public class PayInfoPresenter {
	public PayInfoPresenter(com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoFragment arg0, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg1, com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel arg2) {
	}

	public PayInfoPresenter() {
	}
}
