package com.talrinor.payment.quanotor.widget;

public class CPTextView extends android.widget.TextView {
	private boolean needAnimation;

	public CPTextView(android.content.Context context) {
		super(context);
	}

	public CPTextView(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNeedAnimation(boolean arg0) {
		this.needAnimation = arg0;
	}
}
