/*
 * LinearLayout whose setText takes text and a plain-shown flag, the same signature as
 * DelEditText.setText.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SixInputLayout extends LinearLayout {
	public SixInputLayout(Context context) {
		super(context);
	}

	public SixInputLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setText(String toString, boolean isPlainShown) {
	}
}
