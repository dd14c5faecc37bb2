package com.quanotor.payment.generalflow.widget;

public class CPTextView extends android.widget.TextView {
	public CPTextView(android.content.Context context) {
		super(context);
	}

	public CPTextView(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}
}
