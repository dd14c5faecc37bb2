/*
 * Accepts nothing: init returns false for any checkout data and pay info.
 */
package com.talrinor.payment.quanotor.counter.ui.checkpwd;

import com.talrinor.payment.quanotor.counter.entity.PayInfo;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

public class PayCheckPwdModel {
	public boolean init(PayData payData, PayInfo payInfo) {
		return false;
	}
}
