/*
 * Presenter for the pay ways page with no fields; both constructors give equivalent objects.
 */
package com.quanotor.payment.generalflow.counter.ui.payways;

public class PayWaysPresenter {
	public PayWaysPresenter(PayWaysFragment payWaysFragment, PayWaysFragmentFactory payWaysFragmentFactory) {
	}

	public PayWaysPresenter() {
	}
}
