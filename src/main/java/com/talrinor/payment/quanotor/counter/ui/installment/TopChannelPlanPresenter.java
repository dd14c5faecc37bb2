/*
 * A top-channel plan presenter type. It is built from the installment fragment, the payment data
 * and the combine state, or with no arguments, and it stores nothing.
 */
package com.talrinor.payment.quanotor.counter.ui.installment;

import com.talrinor.payment.quanotor.counter.ui.combine.CombineState;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class TopChannelPlanPresenter {
	public TopChannelPlanPresenter(InstallmentFragment installmentFragment, PayData payData, CombineState combineState) {
	}

	public TopChannelPlanPresenter() {
	}
}
