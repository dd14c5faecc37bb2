package com.talrinor.payment.quanotor.counter.ui.combine;

public class CombineModel {
	public static com.quanotor.payment.generalflow.counter.ui.flow.AuthSmsFragmentFactory create(com.talrinor.payment.quanotor.counter.entity.CombinePayInfo arg0) {
		return null;
	}
}
