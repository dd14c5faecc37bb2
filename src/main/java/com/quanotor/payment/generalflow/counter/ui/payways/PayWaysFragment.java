package com.quanotor.payment.generalflow.counter.ui.payways;

public class PayWaysFragment extends com.quanotor.payment.generalflow.core.ui.BaseFragment2 {
	public static PayWaysFragment newInstance() {
		return new PayWaysFragment();
	}
}
