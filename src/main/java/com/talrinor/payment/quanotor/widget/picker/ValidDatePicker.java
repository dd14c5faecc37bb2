package com.talrinor.payment.quanotor.widget.picker;

public class ValidDatePicker extends android.app.Dialog {
	public ValidDatePicker(android.content.Context context) {
		super(context);
	}

	public ValidDatePicker(android.content.Context context, int theme) {
		super(context, theme);
	}

	public void attachEdit(com.talrinor.payment.quanotor.widget.edit.CPEdit edit) {
	}

	public void bindEdit(com.talrinor.payment.quanotor.widget.edit.CPEdit edit) {
	}
}
