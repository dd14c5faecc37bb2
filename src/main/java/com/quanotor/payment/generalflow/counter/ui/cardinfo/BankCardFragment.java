package com.quanotor.payment.generalflow.counter.ui.cardinfo;

public class BankCardFragment extends com.quanotor.payment.generalflow.core.ui.BaseFragment2 {
	public static BankCardFragment newInstance() {
		return new BankCardFragment();
	}
}
