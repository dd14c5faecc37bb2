package com.talrinor.payment.quanotor.counter.ui.coupon;

public class ChannelCouponPresenterB {
	public ChannelCouponPresenterB(com.talrinor.payment.quanotor.counter.ui.coupon.CouponChooseFragment arg0, com.talrinor.payment.quanotor.counter.ui.pay.PayData arg1, com.talrinor.payment.quanotor.counter.ui.combine.CombineState arg2) {
	}

	public ChannelCouponPresenterB() {
	}
}
