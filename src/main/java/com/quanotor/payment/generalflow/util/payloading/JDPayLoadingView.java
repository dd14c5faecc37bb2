/*
 * Loading view whose two standard view constructors pass straight to the counter's
 * JDPayLoadingView superclass.
 */
package com.quanotor.payment.generalflow.util.payloading;

import android.content.Context;
import android.util.AttributeSet;

public class JDPayLoadingView extends com.talrinor.payment.quanotor.util.payloading.JDPayLoadingView {
	public JDPayLoadingView(Context context) {
		super(context);
	}

	public JDPayLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
