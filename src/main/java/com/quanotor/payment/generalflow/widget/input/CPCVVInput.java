/*
 * Sets up a CVV field on CPXInput with a label, an error tip, a hint and an icon-plus-title tip
 * from getTipContent, which setTipable(true) enables. hasText checks the raw text with
 * IdCardValidator.isValidCvv without removing any characters, unlike the card and birthday inputs.
 * On failure it focuses the edit and shows a toast.
 */
package com.quanotor.payment.generalflow.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.util.IdCardValidator;
import com.quanotor.payment.generalflow.widget.TipToast;
import com.quanotor.payment.generalflow.widget.edit.TipContent;

/**
 * CVV输入框
 *
 */
public class CPCVVInput extends CPXInput {

	public CPCVVInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupInput(context);
	}
	public CPCVVInput(Context context) {
		super(context);
		setupInput(context);
	}
	
	protected void setupInput(Context context){
		//设置文本域
		if(!hasKeyText()){
			setKeyText(context.getString(R.string.general_input_key_cvv2));
		}
		edit.setId(R.id.cp_input_cvv);
		setErrorTip(context.getString(R.string.tip_format_error_bankcard_cvv));
		setHint(getContext().getString(R.string.general_counter_card_cvv));
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The filter is a hard limit of three characters, so longer input is cut off while typing.
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });
		edit.setTipable(true);
	}
	
	/**
	 * 检查CVV格式是否有效
	 */
	@Override
	public boolean hasText() {
		if (IdCardValidator.isValidCvv(getText())){
			return true;
		}else{
			requestEditFocus();
			TipToast.makeText(SdkEnvironment.sAppContext.getString(R.string.tip_format_error_bankcard_cvv)).show();
			return false;
		}
	}
	@Override
	protected TipContent getTipContent() {
		TipContent contentV = new TipContent();
		contentV.iconRes = R.drawable.jdpay_tip_icon_safenum;
		contentV.titleRes = R.string.tip_security_num;
		return contentV;
	}
	
	/**
	 * 设置埋点名称
	 * @param name
	 */
	public void setBuryName(String name){
		edit.setBuryName(name);
	}
}
