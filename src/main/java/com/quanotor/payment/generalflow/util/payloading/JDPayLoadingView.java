package com.quanotor.payment.generalflow.util.payloading;

public class JDPayLoadingView extends com.talrinor.payment.quanotor.util.payloading.JDPayLoadingView {
	public JDPayLoadingView(android.content.Context context) {
		super(context);
	}

	public JDPayLoadingView(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}
}
