/*
 * Button subclass that adds only the code and XML-inflation constructors, both passing straight to
 * Button.
 */
package com.quanotor.payment.generalflow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class CPButton extends Button {
	public CPButton(Context context) {
		super(context);
	}

	public CPButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
