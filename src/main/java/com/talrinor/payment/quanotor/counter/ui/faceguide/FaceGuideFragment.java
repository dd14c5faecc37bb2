package com.talrinor.payment.quanotor.counter.ui.faceguide;

public class FaceGuideFragment extends com.talrinor.payment.quanotor.core.ui.BaseFragment2 {
	public static com.talrinor.payment.quanotor.counter.ui.combine.CombineModel newInstance(boolean arg0) {
		return null;
	}
}
