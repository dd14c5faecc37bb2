package com.talrinor.payment.quanotor.counter.ui.free;

import com.talrinor.maframe.UIData;
import com.talrinor.payment.quanotor.core.ui.CPActivity;
import com.talrinor.payment.quanotor.counter.ui.pay.PayData;

/**
 * Host page of the small-amount password-free settings; it keeps the payment data as its UIData.
 */
public class SmallMoneyFreeActivity extends CPActivity {

	@Override
	protected UIData initUIData() {
		return new PayData();
	}
}
