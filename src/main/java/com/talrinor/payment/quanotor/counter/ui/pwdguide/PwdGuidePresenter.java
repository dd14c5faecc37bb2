package com.talrinor.payment.quanotor.counter.ui.pwdguide;

public class PwdGuidePresenter {
	public PwdGuidePresenter(com.talrinor.payment.quanotor.counter.ui.pwdguide.PwdGuideFragment arg0, com.talrinor.payment.quanotor.counter.entity.PaySetInfo arg1, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg2) {
	}

	public PwdGuidePresenter() {
	}
}
