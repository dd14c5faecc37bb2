/*
 * Keeps the limit page fragment, the pay-way query result and this payment's data. All three are
 * final references set once in the constructor and never reassigned, so the presenter always
 * refers to the objects it was built with.
 */
package com.talrinor.payment.quanotor.counter.ui.limit;

import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

/**
 * 限额页面：持有支付方式查询结果和本次支付数据
 */
public class LimitPresenter {
	private final LimitFragment view;
	private final PayWayResultData payWayResultData;
	private final PayData payData;

	public LimitPresenter(LimitFragment view, PayWayResultData payWayResultData, PayData payData) {
		this.view = view;
		this.payWayResultData = payWayResultData;
		this.payData = payData;
	}
}
