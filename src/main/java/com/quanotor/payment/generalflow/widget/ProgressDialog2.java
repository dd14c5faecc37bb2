/*
 * Dialog subclass that keeps the tip text from setMessage in a field; the constructors pass
 * context and theme to Dialog.
 */
package com.quanotor.payment.generalflow.widget;

import android.app.Dialog;
import android.content.Context;

public class ProgressDialog2 extends Dialog {
	private String message;

	public ProgressDialog2(Context context) {
		super(context);
	}

	public ProgressDialog2(Context context, int theme) {
		super(context, theme);
	}

	public void setMessage(String tips) {
		this.message = tips;
	}
}
