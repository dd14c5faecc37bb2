package com.talrinor.payment.quanotor.widget.edit;

public class CPCheckCodeEdit extends com.quanotor.payment.generalflow.widget.edit.CPCheckCodeEdit {
	public CPCheckCodeEdit(android.content.Context context) {
		super(context);
	}

	public CPCheckCodeEdit(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}
}
