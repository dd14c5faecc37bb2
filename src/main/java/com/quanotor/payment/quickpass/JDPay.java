/*
 * Extends the superclass entry with a static bracelet call taking an activity object and account
 * query.
 */
package com.quanotor.payment.quickpass;

import com.quanotor.payment.quickpass.counter.entity.BraceletQueryAccountVo;

public class JDPay extends com.talrinor.payment.quanotor.JDPay {
	public static void bracelet(Object currentActivity, BraceletQueryAccountVo braceletParam) {
	}
}
