/*
 * Holds nothing: create ignores its argument and returns a new empty model on each call.
 */
package com.talrinor.payment.quanotor.counter.ui.combine;

import com.talrinor.payment.quanotor.counter.entity.CombinePayInfo;

public class CombineModel {
	public static CombineModel create(CombinePayInfo combinePayInfo) {
		return new CombineModel();
	}
}
