/*
 * A success-page fragment in the noverify package. Its static factory takes a PayResultData and
 * returns a new instance.
 */
package com.talrinor.payment.quanotor.counter.ui.noverify;

import com.talrinor.payment.quanotor.core.ui.BaseFragment2;
import com.talrinor.payment.quanotor.counter.entity.PayResultData;

public class NoVerifySuccessFragment extends BaseFragment2 {
	public static NoVerifySuccessFragment newInstance(PayResultData payResultData) {
		return new NoVerifySuccessFragment();
	}
}
