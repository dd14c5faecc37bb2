package com.talrinor.payment.quanotor.counter.ui.realname;

public class RealNamePresenter {
	public RealNamePresenter(com.talrinor.payment.quanotor.counter.ui.realname.RealNameFragment arg0, com.talrinor.payment.quanotor.counter.ui.realname.RealNameModel arg1) {
	}

	public RealNamePresenter() {
	}
}
