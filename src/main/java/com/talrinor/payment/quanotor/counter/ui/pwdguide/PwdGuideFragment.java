package com.talrinor.payment.quanotor.counter.ui.pwdguide;

public class PwdGuideFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static PwdGuideFragment newInstance(boolean arg0) {
		return new PwdGuideFragment();
	}
}
