/*
 * Creates a CounterPayPresenter from the SMS view, the pay data and the model's install state, and
 * exposes it through getPresenter.
 */
package com.talrinor.payment.quanotor.counter.ui.sms;

import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.counter.ui.presenter3.CounterPayPresenter;
import com.talrinor.payment.quanotor.counter.ui.presenter3.SmsFragment;

/**
 * 短信验证页的 presenter：由支付短信页的 CounterPayPresenter 驱动
 */
public class SmsPresenter {
	private final CounterPayPresenter presenter;

	public SmsPresenter(SmsFragment view, PayData payData, SmsModel model) {
		// The presenter receives the same install-state object the model holds, so model setters
		// that write that object affect what the presenter is given.
		this.presenter = new CounterPayPresenter(view, payData, model.getInstallState());
	}

	public CounterPayPresenter getPresenter() {
		return presenter;
	}
}
