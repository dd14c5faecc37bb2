package com.quanotor.payment.generalflow.widget;

public class CPButton extends android.widget.Button {
	public CPButton(android.content.Context context) {
		super(context);
	}

	public CPButton(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}
}
