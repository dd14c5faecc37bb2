package com.talrinor.payment.quanotor.counter.ui.extraverify;

public class CouponPresenter extends com.talrinor.payment.quanotor.counter.ui.g.CouponPresenter {
	public CouponPresenter(com.talrinor.payment.quanotor.counter.ui.g.ExtraVerifyFragment arg0, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg1, com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel arg2) {
	}

	public CouponPresenter() {
	}
}
