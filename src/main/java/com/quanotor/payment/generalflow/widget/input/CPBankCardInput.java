/*
 * Sets up a bank-card-number field on CPXInput. Both constructors run setupInput, which adds
 * default texts when none are present, attaches a CardNumberFormatWatcher with space separators
 * and caps the length. hasText checks the number with IdCardValidator after getBankCardNumber
 * strips the separators.
 */
package com.quanotor.payment.generalflow.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.util.IdCardValidator;
import com.quanotor.payment.generalflow.widget.CardNumberFormatWatcher;
import com.quanotor.payment.generalflow.widget.TipToast;

import java.util.ArrayList;

/**
 *  银行卡号输入框
 *
 */
public class CPBankCardInput extends CPXInput{
	//最大长度
	private final int maxLength=23;
	private ArrayList<Integer> separatorPositions = null;//插入空格的位置
	private char separator = ' ';
	
	
	public CPBankCardInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupInput(context);
	}
	public CPBankCardInput(Context context) {
		super(context);
		setupInput(context);
	}
	
	private void setupInput(Context context){
		//设置提示
		setErrorTip(context.getString(R.string.tip_format_error_bankcard));
		//设置文本域
		if(!hasKeyText()){
			this.setKeyText(context.getString(R.string.general_input_key_card_num));
		}
		if(!hasHint()){
			edit.setHint(context.getString(R.string.general_jdpay_input_hint_cardinput));
		}
		//设置格式样式
		separatorPositions = new ArrayList<Integer>();
		separator = ' ';
		// With spaces at indexes 4, 9, 14 and 19, the 23-character cap leaves room for 19 digits
		// plus 4 spaces.
		separatorPositions.add(4);
		separatorPositions.add(9);
		separatorPositions.add(14);
		separatorPositions.add(19);
		edit.setId(R.id.cp_input_bankcard);
		edit.addTextChangedListener(new CardNumberFormatWatcher(edit, separatorPositions, separator));
		edit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });//设置最大输入数量
	}
	
	/**
	 * 检查卡号格式是否有效
	 */
	@Override
	public boolean hasText() {
		// A failed check also moves focus to the edit and shows a toast, so every call has that
		// side effect.
		if (IdCardValidator.isValidBankCard(getBankCardNumber())){
			return true;
		}else{
			requestEditFocus();
			TipToast.makeText(SdkEnvironment.sAppContext .getString(R.string.tip_format_error_bankcard)).show();
			return false;
		}
	}
	
	/**
	 * 返回去掉空格的卡号
	 */
	public String getBankCardNumber(){
		StringBuffer b = new StringBuffer(getText());
		// The index advances only when a character is kept, because a deletion shifts the next one
		// into slot i: "1234 5678" becomes "12345678".
		for(int i=0;i<b.length();){
			if(b.charAt(i)==separator){
				b.deleteCharAt(i);
			}else{
				i++;
			}
		}
		return b.toString();
	}
}
