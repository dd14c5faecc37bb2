package com.talrinor.payment.quanotor.counter.ui.sms;

public class SmsPresenter {
	public SmsPresenter(com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment arg0, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg1, com.talrinor.payment.quanotor.counter.ui.sms.SmsModel arg2) {
	}

	public SmsPresenter() {
	}
}
