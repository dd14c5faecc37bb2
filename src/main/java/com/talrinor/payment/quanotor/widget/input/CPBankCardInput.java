/*
 * Bank card number field built on CPXInput. It accepts digits only and caps the field at 23
 * characters. A BankCardTextWatcher receives the edit, the separator positions and the space
 * separator. hasText acts as the validation gate. It checks the number with separators stripped
 * and, on failure, focuses the field, shows a toast and returns false.
 */
package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.util.CertNumValidator;
import com.talrinor.payment.quanotor.widget.BankCardTextWatcher;
import com.talrinor.payment.quanotor.widget.CustomToast;

import java.util.ArrayList;

public class CPBankCardInput extends CPXInput {
	
    
	/**
	 * 23 = 19 digits plus the four separators at the indexes added in initView.
	 */
	private final int maxLength = 23;
	private ArrayList<Integer> spaceIndexes = null;
	private char groupSeparator = ' ';

	public CPBankCardInput(Context context) {
		super(context);
		initView(context);
	}
	
	public CPBankCardInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * 初始化信息
	 * @param context
	 */
	private void initView(Context context) {
		setErrorTip(context.getString(R.string.tip_format_error_bankcard));

		// 若父类未设置keyText，则设置默认值
		if (!hasKeyText()) {
			setKeyText(context.getString(R.string.input_key_card_num));
		}
		
		// 若父类未设置hint，则设置默认值
		if(!hasHint()){
			edit.setHint(context.getString(R.string.jdpay_input_hint_cardinput));
		}
		
		spaceIndexes = new ArrayList<Integer>();
		groupSeparator = ' ';
		// Separator positions 4, 9, 14 and 19 split the number into groups of four digits.
		spaceIndexes.add(4);
		spaceIndexes.add(9);
		spaceIndexes.add(14);
		spaceIndexes.add(19);
		
		edit.setId(R.id.cp_input_bankcard);
		edit.addTextChangedListener(new BankCardTextWatcher(edit, spaceIndexes, groupSeparator));
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Setting the filters this way replaces any filters the edit already had.
		edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
	}
	
	@Override
	public boolean hasText() {
		if (!CertNumValidator.isValidBankCard(getBankCardNumber())) {
			requestEditFocus();
			CustomToast.makeText(RunningContext.sAppContext.getString(R.string.tip_format_error_bankcard)).show();
			return false;
		}
		return true;
	}
	/**
	 * 去掉空格的银行卡号
	 * @return
	 */
	public String getBankCardNumber(){
		// The index advances only when no character was deleted, so adjacent separators are all
		// removed. For example, "6222 0200" gives "62220200".
		StringBuffer tmpBuffer = new StringBuffer(getText());
		for(int i = 0 ; i < tmpBuffer.length(); ){
			if(tmpBuffer.charAt(i) == groupSeparator){
				tmpBuffer.deleteCharAt(i);
			}else{
				i++;
			}
		}
		return tmpBuffer.toString();
	}
}
