package com.talrinor.payment.quanotor.smallfree2;

public class SmallFreeSuccessFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static SmallFreeSuccessFragment newInstance(com.talrinor.payment.quanotor.counter.entity.PayResultData arg0) {
		return new SmallFreeSuccessFragment();
	}
}
