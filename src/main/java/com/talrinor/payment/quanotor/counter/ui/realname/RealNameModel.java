package com.talrinor.payment.quanotor.counter.ui.realname;

public class RealNameModel {
	public RealNameModel(com.talrinor.payment.quanotor.counter.ui.pay.PayData arg0, com.talrinor.payment.quanotor.counter.entity.PayCounterData arg1) {
	}

	public RealNameModel() {
	}
}
