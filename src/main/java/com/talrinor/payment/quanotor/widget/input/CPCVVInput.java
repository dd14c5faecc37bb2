/*
 * CVV field built on CPXInput. It accepts up to three digits, sets a default key label when none
 * is given, and enables the inline tip whose icon and title come from getTipContent. hasText
 * checks the raw text with CertNumValidator.isValidCvv. When that fails, it focuses the field,
 * shows a format-error toast and returns false.
 */
package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.util.CertNumValidator;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.edit.TipContent;

/**
 * 描述：cvv输入框
 */
public class CPCVVInput extends CPXInput{
	public CPCVVInput(Context context) {
		super(context);
		initView(context);
	}
	
	public CPCVVInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	/**
	 * 初始化信息
	 * @param context
	 */
	protected void initView(Context context) {
		// 若父类未设置keyText，则设置默认值
		if (!hasKeyText()) {
			setKeyText(context.getString(R.string.input_key_cvv2));
		}
		
		// A missing edit is logged and stops setup before the id, error tip, hint, input type and
		// length filter are applied.
		if (null == edit) {
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mEdit is null");
			return;
		}
		
		edit.setId(R.id.cp_input_cvv);
		setErrorTip(context.getString(R.string.tip_format_error_bankcard_cvv));
		setHint(getContext().getString(R.string.counter_card_cvv));
        
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The filter caps input at 3 characters and replaces any filters the edit had.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
        
        edit.setTipable(true);
	}
	
	@Override
	public boolean hasText() {
		// Validates getText() as-is. Unlike the bank card field, no separators are stripped.
		if (!CertNumValidator.isValidCvv(getText())) {
			requestEditFocus();
			CustomToast.makeText(RunningContext.sAppContext.getString(R.string.tip_format_error_bankcard_cvv)).show();
			return false;
		}
		return true;
	}
	
	/**
	 * 获取tip的内容
	 * @return 提示内容信息
	 */
	@Override
	protected TipContent getTipContent() {
		TipContent tipContent = new TipContent();
		tipContent.iconResId = R.drawable.jdpay_tip_icon_safenum;
		tipContent.titleResId = R.string.tip_security_num;
		
		return tipContent;
	}
	
	public void setBuryName(String itemName) {
		// Requires edit to be non-null.
		edit.setBuryName(itemName);
	}
}
