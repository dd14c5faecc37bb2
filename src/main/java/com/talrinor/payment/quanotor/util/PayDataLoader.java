package com.talrinor.payment.quanotor.util;

public class PayDataLoader {
	public PayDataLoader(com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity arg0, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg1, int arg2, boolean arg3) {
	}

	public PayDataLoader() {
	}

	public boolean load() {
		return false;
	}
}
