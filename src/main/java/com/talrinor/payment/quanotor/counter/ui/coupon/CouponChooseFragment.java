package com.talrinor.payment.quanotor.counter.ui.coupon;

public class CouponChooseFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static CouponChooseFragment newInstance() {
		return new CouponChooseFragment();
	}
}
