/*
 * Holds no state: the three-argument constructor ignores the checkout data, model and fragment.
 */
package com.talrinor.payment.quanotor.counter.ui.combine;

import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class CombinePresenter {
	public CombinePresenter(PayData payData, CombineModel combineModel, CombineFragment combineFragment) {
	}

	public CombinePresenter() {
	}
}
