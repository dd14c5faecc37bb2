package com.talrinor.payment.quanotor.widget.input;

public class CPXPasswordInput extends com.talrinor.payment.quanotor.widget.input.CPXInput {
	private boolean password;

	public CPXPasswordInput(android.content.Context context) {
		super(context);
	}

	public CPXPasswordInput(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPassword(boolean arg0) {
		this.password = arg0;
	}
}
