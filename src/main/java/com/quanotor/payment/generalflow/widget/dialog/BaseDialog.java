/*
 * Dialog subclass with pass-through constructors and an applyTitle hook that returns null unless
 * overridden.
 */
package com.quanotor.payment.generalflow.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
	public BaseDialog(Context context) {
		super(context);
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
	}

	public Object applyTitle(String text) {
		return null;
	}
}
