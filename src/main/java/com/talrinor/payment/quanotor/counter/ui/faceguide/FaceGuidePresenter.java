package com.talrinor.payment.quanotor.counter.ui.faceguide;

public class FaceGuidePresenter {
	public FaceGuidePresenter(com.talrinor.payment.quanotor.counter.ui.faceguide.FaceGuideFragment arg0, com.talrinor.payment.quanotor.counter.entity.PaySetInfo arg1, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg2) {
	}

	public FaceGuidePresenter() {
	}
}
