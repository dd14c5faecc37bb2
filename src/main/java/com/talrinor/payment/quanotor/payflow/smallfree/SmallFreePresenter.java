/*
 * Reuses the smallfree package's SmallFreePresenter unchanged by forwarding the view, the pay data
 * and the pay-way result to its constructor.
 */
package com.talrinor.payment.quanotor.payflow.smallfree;

import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.smallfree.SmallFreeContract;

/**
 * 组套流程里的支付方式详情页面，逻辑同 {@link com.talrinor.payment.quanotor.smallfree.SmallFreePresenter}
 */
public class SmallFreePresenter extends com.talrinor.payment.quanotor.smallfree.SmallFreePresenter {
	/**
	 * The parent class is named in full because this class has the same simple name.
	 */
	public SmallFreePresenter(SmallFreeContract.View view, PayData payData, PayWayResultData payWayResultData) {
		super(view, payData, payWayResultData);
	}
}
