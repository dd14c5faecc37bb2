/*
 * Binds PaymentInfoPresenterImpl to the PayInfoFragment view type by passing the view, the pay
 * data and the model straight to its constructor, adding nothing.
 */
package com.talrinor.payment.quanotor.counter.ui.paymentinfo;

import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

/**
 * 收银台首页的presenter,CounterActivity 以 PayInfoFragment 创建;逻辑在 PaymentInfoPresenterImpl。
 */
public class PayInfoPresenter extends PaymentInfoPresenterImpl {
	public PayInfoPresenter(PayInfoFragment view, PayData payContext, PayInfoModel paymentState) {
		super(view, payContext, paymentState);
	}
}
