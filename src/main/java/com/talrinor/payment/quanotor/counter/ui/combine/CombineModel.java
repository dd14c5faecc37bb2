package com.talrinor.payment.quanotor.counter.ui.combine;

public class CombineModel {
	public static CombineModel create(com.talrinor.payment.quanotor.counter.entity.CombinePayInfo arg0) {
		return new CombineModel();
	}
}
