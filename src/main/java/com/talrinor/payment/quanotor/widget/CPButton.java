package com.talrinor.payment.quanotor.widget;

public class CPButton extends android.widget.Button {
	private java.lang.String buryName;
	private boolean autoPerformClick;

	public CPButton(android.content.Context context) {
		super(context);
	}

	public CPButton(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	public void observe(com.talrinor.payment.quanotor.widget.input.CPNameInput nameInput) {
	}

	public void observe(com.talrinor.payment.quanotor.widget.input.CPCVVInput cvvInput) {
	}

	public void observe(com.talrinor.payment.quanotor.widget.input.CPValidDateInput validDateInput) {
	}

	public void observe(com.talrinor.payment.quanotor.widget.input.CPPhoneInput phoneInput) {
	}

	public void observe(com.talrinor.payment.quanotor.widget.input.JDPCertNumInput certNumInput) {
	}

	public void observe(com.talrinor.payment.quanotor.widget.input.CPBankCardInput bankCardInput) {
	}

	public void bindInput(com.talrinor.payment.quanotor.widget.input.CPPhoneInput phoneInput) {
	}

	public void setBuryName(java.lang.String tipText) {
		this.buryName = tipText;
	}

	public void setAutoPerformClick(boolean arg0) {
		this.autoPerformClick = arg0;
	}

	public void bindInput(com.talrinor.payment.quanotor.widget.input.CPBirthDayInput birthdayInput) {
	}

	public void bindInput(com.talrinor.payment.quanotor.widget.input.CPXPasswordInput payPwdInput) {
	}

	public void bindInput(com.talrinor.payment.quanotor.widget.input.CPMobilePwdSmallInput smallMobilePwdInput) {
	}

	public void bindInput(com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput mobilePwdInput) {
	}

	public void bindInput(com.talrinor.payment.quanotor.widget.input.CPCVVInput cvvInput) {
	}

	public void bindInput(com.talrinor.payment.quanotor.widget.edit.CPCheckCodeEdit checkCodeEdit) {
	}

	public void bindEdit(java.lang.Object checkCodeEdit) {
	}
}
