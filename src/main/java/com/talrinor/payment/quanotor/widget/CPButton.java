package com.talrinor.payment.quanotor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.talrinor.payment.quanotor.widget.edit.CPCheckCodeEdit;
import com.talrinor.payment.quanotor.widget.input.CPBankCardInput;
import com.talrinor.payment.quanotor.widget.input.CPBirthDayInput;
import com.talrinor.payment.quanotor.widget.input.CPCVVInput;
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdInput;
import com.talrinor.payment.quanotor.widget.input.CPMobilePwdSmallInput;
import com.talrinor.payment.quanotor.widget.input.CPNameInput;
import com.talrinor.payment.quanotor.widget.input.CPPhoneInput;
import com.talrinor.payment.quanotor.widget.input.CPValidDateInput;
import com.talrinor.payment.quanotor.widget.input.CPXPasswordInput;
import com.talrinor.payment.quanotor.widget.input.JDPCertNumInput;

public class CPButton extends Button {
	private String buryName;
	private boolean autoPerformClick;

	public CPButton(Context context) {
		super(context);
	}

	public CPButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void observe(CPNameInput nameInput) {
	}

	public void observe(CPCVVInput cvvInput) {
	}

	public void observe(CPValidDateInput validDateInput) {
	}

	public void observe(CPPhoneInput phoneInput) {
	}

	public void observe(JDPCertNumInput certNumInput) {
	}

	public void observe(CPBankCardInput bankCardInput) {
	}

	public void bindInput(CPPhoneInput phoneInput) {
	}

	public void setBuryName(String tipText) {
		this.buryName = tipText;
	}

	public void setAutoPerformClick(boolean autoPerformClick) {
		this.autoPerformClick = autoPerformClick;
	}

	public void bindInput(CPBirthDayInput birthdayInput) {
	}

	public void bindInput(CPXPasswordInput payPwdInput) {
	}

	public void bindInput(CPMobilePwdSmallInput smallMobilePwdInput) {
	}

	public void bindInput(CPMobilePwdInput mobilePwdInput) {
	}

	public void bindInput(CPCVVInput cvvInput) {
	}

	public void bindInput(CPCheckCodeEdit checkCodeEdit) {
	}

	public void bindEdit(Object checkCodeEdit) {
	}
}
