/*
 * Alert dialog that shows the rebind card type from the factory as its message, with a single OK
 * button that only dismisses it.
 */
package com.quanotor.payment.generalflow.counter.ui.flow;

import android.R;
import android.app.AlertDialog;
import android.content.Context;

/**
 * 重新绑卡提示框
 */
public class RebindCardDialog extends AlertDialog {
	private AuthSmsFragmentFactory data;

	public RebindCardDialog(Context context) {
		super(context);
	}

	public void setData(AuthSmsFragmentFactory config) {
		this.data = config;
		// A null config, or a null type, gives an empty message.
		setMessage(config != null && config.getReBindCardType() != null ? config.getReBindCardType() : "");
		setButton(BUTTON_POSITIVE, context().getString(R.string.ok), (OnClickListener) null);
	}

	private Context context() {
		return getContext();
	}
}
