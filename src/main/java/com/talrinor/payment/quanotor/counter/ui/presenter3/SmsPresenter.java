package com.talrinor.payment.quanotor.counter.ui.presenter3;

public class SmsPresenter {
	public SmsPresenter(com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment arg0, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg1, com.talrinor.payment.quanotor.counter.ui.presenter3.CertInstallState arg2) {
	}

	public SmsPresenter() {
	}
}
