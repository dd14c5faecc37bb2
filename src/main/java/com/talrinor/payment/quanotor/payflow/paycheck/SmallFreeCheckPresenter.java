/*
 * Reuses the paycheck SmallFreePresenter unchanged; the constructor only forwards the view, the
 * pay data and the pay-way result to it.
 */
package com.talrinor.payment.quanotor.payflow.paycheck;

import com.talrinor.payment.quanotor.counter.entity.PayWayResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;
import com.talrinor.payment.quanotor.paycheck.PayCheckContract;
import com.talrinor.payment.quanotor.paycheck.SmallFreePresenter;

/**
 * 组套流程里的小额免密校验页面，逻辑同 {@link SmallFreePresenter}
 */
public class SmallFreeCheckPresenter extends SmallFreePresenter {
	public SmallFreeCheckPresenter(PayCheckContract.View view, PayData payData, PayWayResultData payWayResultData) {
		super(view, payData, payWayResultData);
	}
}
