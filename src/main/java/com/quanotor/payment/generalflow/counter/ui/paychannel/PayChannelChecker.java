/*
 * Checks a channel selection against pay UI data; check returns false for every input.
 */
package com.quanotor.payment.generalflow.counter.ui.paychannel;

import com.quanotor.payment.generalflow.counter.entity.PayChannelSelection;
import com.quanotor.payment.generalflow.counter.ui.pay.PayUIData;

public class PayChannelChecker {
	public boolean check(PayUIData payUIData, PayChannelSelection selection) {
		return false;
	}
}
