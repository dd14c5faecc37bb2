/*
 * Confirm button that enables itself only while every visible watched input has text. Each observe
 * and bindInput overload funnels into watch, which records the input once, registers this button
 * as its observer and rechecks at once. Later changes in an input reach update through the
 * Observer callback.
 */
package com.talrinor.payment.quanotor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.quanotor.payment.generalflow.widget.FormInput;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 页面的确认按钮：observe / bindInput 的输入都填写了（隐藏的不计）才可点，输入每次变化时重新判断
 */
public class CPButton extends Button implements Observer {
	private String buryName;
	private boolean autoPerformClick;
	private final List<View> inputs = new ArrayList<View>();

	public CPButton(Context context) {
		super(context);
	}

	public CPButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void observe(CPNameInput nameInput) {
		watch(nameInput);
	}

	public void observe(CPCVVInput cvvInput) {
		watch(cvvInput);
	}

	public void observe(CPValidDateInput validDateInput) {
		watch(validDateInput);
	}

	public void observe(CPPhoneInput phoneInput) {
		watch(phoneInput);
	}

	public void observe(JDPCertNumInput certNumInput) {
		watch(certNumInput);
	}

	public void observe(CPBankCardInput bankCardInput) {
		watch(bankCardInput);
	}

	public void bindInput(CPPhoneInput phoneInput) {
		watch(phoneInput);
	}

	public void setBuryName(String tipText) {
		this.buryName = tipText;
	}

	public void setAutoPerformClick(boolean autoPerformClick) {
		this.autoPerformClick = autoPerformClick;
	}

	public void bindInput(CPBirthDayInput birthdayInput) {
		watch(birthdayInput);
	}

	public void bindInput(CPXPasswordInput payPwdInput) {
		watch(payPwdInput);
	}

	public void bindInput(CPMobilePwdSmallInput smallMobilePwdInput) {
		watch(smallMobilePwdInput);
	}

	public void bindInput(CPMobilePwdInput mobilePwdInput) {
		watch(mobilePwdInput);
	}

	public void bindInput(CPCVVInput cvvInput) {
		watch(cvvInput);
	}

	public void bindInput(CPCheckCodeEdit checkCodeEdit) {
		watch(checkCodeEdit);
	}

	public void bindEdit(Object checkCodeEdit) {
	}

	private void watch(View input) {
		// The contains check keeps a field that is bound twice from being registered twice, but
		// the recheck below still runs.
		if (!inputs.contains(input)) {
			inputs.add(input);
			// Any input that is not an InputWidget is treated as a FormInput, so an input of
			// neither type makes the cast throw.
			if (input instanceof InputWidget) {
				((InputWidget) input).setObserver(this);
			} else {
				((FormInput) input).setObserver(this);
			}
		}
		// Rechecking here sets the enabled state at bind time, before the user types anything.
		update(null, null);
	}

	@Override
	public void update(Observable observable, Object data) {
		// With no watched inputs, or none visible, the loop does nothing and the button is
		// enabled.
		boolean filled = true;
		for (View input : inputs) {
			// Only VISIBLE inputs count, so INVISIBLE and GONE fields never block the button;
			// example: an empty GONE field next to a filled visible field leaves it enabled.
			if (input.getVisibility() == VISIBLE) {
				filled &= input instanceof InputWidget ? !((InputWidget) input).isEmpty() : !((FormInput) input).isEmpty();
			}
		}
		setEnabled(filled);
	}
}
