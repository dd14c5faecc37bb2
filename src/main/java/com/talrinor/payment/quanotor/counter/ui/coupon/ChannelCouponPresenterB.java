/*
 * A presenter type for the coupon page with two constructors: one takes the coupon page, the
 * payment data and the combine state, and the other takes no arguments. It keeps no fields.
 */
package com.talrinor.payment.quanotor.counter.ui.coupon;

import com.talrinor.payment.quanotor.counter.ui.combine.CombineState;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class ChannelCouponPresenterB {
	public ChannelCouponPresenterB(CouponChooseFragment couponChooseFragment, PayData payData, CombineState combineState) {
	}

	public ChannelCouponPresenterB() {
	}
}
