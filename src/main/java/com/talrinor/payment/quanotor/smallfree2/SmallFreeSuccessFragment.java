/*
 * Fragment for the small-free success step, created through a static factory that receives the
 * payment result data.
 */
package com.talrinor.payment.quanotor.smallfree2;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;

public class SmallFreeSuccessFragment extends BaseFragment2 {
	public static SmallFreeSuccessFragment newInstance(PayResultData payResultData) {
		return new SmallFreeSuccessFragment();
	}
}
