package com.talrinor.payment.quanotor.counter.ui.extraverify;

import com.talrinor.payment.quanotor.counter.ui.g.ExtraVerifyFragment;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.paymentinfo.PayInfoModel;

/**
 * 优惠券列表页（ExtraVerifyFragment）的 presenter
 */
public class CouponPresenter extends com.talrinor.payment.quanotor.counter.ui.g.CouponPresenter {
	public CouponPresenter(ExtraVerifyFragment view, PayData payData, PayInfoModel payInfoModel) {
		super(view, payData, payInfoModel);
	}
}
