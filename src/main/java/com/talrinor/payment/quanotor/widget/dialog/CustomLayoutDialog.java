/*
 * Dialog base with protected hooks for a layout id and for view setup; by default they return 0
 * and do nothing.
 */
package com.talrinor.payment.quanotor.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class CustomLayoutDialog extends Dialog {
	private int layoutId;

	public CustomLayoutDialog(Context context) {
		super(context);
	}

	public CustomLayoutDialog(Context context, int theme) {
		super(context, theme);
	}

	protected int getLayoutId() {
		return layoutId;
	}

	protected void initViews() {
	}
}
