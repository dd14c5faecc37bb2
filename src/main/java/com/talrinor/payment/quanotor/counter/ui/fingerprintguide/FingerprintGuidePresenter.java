package com.talrinor.payment.quanotor.counter.ui.fingerprintguide;

public class FingerprintGuidePresenter {
	public FingerprintGuidePresenter(com.talrinor.payment.quanotor.counter.ui.fingerprintguide.FingerprintGuideFragment arg0, com.talrinor.payment.quanotor.counter.entity.PaySetInfo arg1, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg2) {
	}

	public FingerprintGuidePresenter() {
	}
}
