/*
 * Wraps one PayData. getPayResult returns that PayData as given, and getPayData returns its pay
 * config, or null when no PayData was given.
 */
package com.talrinor.payment.quanotor.counter.ui.realname;

import com.talrinor.payment.quanotor.counter.entity.PayCounterData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

/**
 * 跨境实名页使用的收银台数据：支付状态记在 PayData 上，收银台配置取自 PayData 的 payConfig
 */
public class CounterModel {
	private final PayData payResult;

	public CounterModel(PayData payData) {
		this.payResult = payData;
	}

	public PayData getPayResult() {
		return payResult;
	}

	public PayCounterData getPayData() {
		return payResult == null ? null : payResult.getPayConfig();
	}
}
