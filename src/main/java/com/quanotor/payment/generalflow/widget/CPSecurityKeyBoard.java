package com.quanotor.payment.generalflow.widget;

public class CPSecurityKeyBoard extends android.widget.LinearLayout {
	public CPSecurityKeyBoard(android.content.Context context) {
		super(context);
	}

	public CPSecurityKeyBoard(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(com.quanotor.payment.generalflow.counter.ui.pay.GeneralFlowActivity arg0) {
	}

	public void resetKeyboard() {
	}

	public void bindEdit(com.quanotor.payment.generalflow.widget.edit.CPEdit edit, com.quanotor.payment.generalflow.widget.SecureKeyboard.KeyboardMode id_card) {
	}

	public void showKeyboard(com.quanotor.payment.generalflow.widget.edit.CPEdit edit) {
	}
}
