/*
 * TextView subclass that adds only the code and XML-inflation constructors, both passing straight
 * to TextView.
 */
package com.quanotor.payment.generalflow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CPTextView extends TextView {
	public CPTextView(Context context) {
		super(context);
	}

	public CPTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
