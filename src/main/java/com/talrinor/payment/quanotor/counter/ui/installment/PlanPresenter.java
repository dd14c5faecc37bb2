/*
 * An installment plan presenter type. It can be built from the installment fragment, the payment
 * data and the combine state, or with no arguments, and it holds no fields.
 */
package com.talrinor.payment.quanotor.counter.ui.installment;

import com.talrinor.payment.quanotor.counter.ui.combine.CombineState;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class PlanPresenter {
	public PlanPresenter(InstallmentFragment installmentFragment, PayData payData, CombineState combineState) {
	}

	public PlanPresenter() {
	}
}
