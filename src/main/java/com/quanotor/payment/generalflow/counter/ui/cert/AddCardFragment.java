package com.quanotor.payment.generalflow.counter.ui.cert;

public class AddCardFragment extends com.quanotor.payment.generalflow.core.ui.BaseFragment2 {
	public static AddCardFragment newInstance() {
		return new AddCardFragment();
	}
}
