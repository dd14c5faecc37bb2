package com.talrinor.payment.quanotor.counter.ui.faceguide;

public class FaceGuideFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static FaceGuideFragment newInstance(boolean arg0) {
		return new FaceGuideFragment();
	}
}
