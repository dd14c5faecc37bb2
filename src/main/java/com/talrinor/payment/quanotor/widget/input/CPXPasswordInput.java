/*
 * Input view extending CPXInput that adds only a password flag, set through setPassword; nothing
 * in this class reads it back.
 */
package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.util.AttributeSet;

public class CPXPasswordInput extends CPXInput {
	private boolean password;

	public CPXPasswordInput(Context context) {
		super(context);
	}

	public CPXPasswordInput(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPassword(boolean password) {
		this.password = password;
	}
}
