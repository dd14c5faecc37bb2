package com.talrinor.payment.quanotor.counter.ui.bindcard;

public class BindCardPresenter {
	public BindCardPresenter(com.talrinor.payment.quanotor.counter.ui.bindcard.BindCardFragment arg0, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg1, com.talrinor.payment.quanotor.counter.ui.bindcard.BindCardModel arg2) {
	}

	public BindCardPresenter() {
	}
}
