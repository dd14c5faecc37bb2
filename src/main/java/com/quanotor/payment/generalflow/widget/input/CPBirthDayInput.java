/*
 * Sets up a numeric birthday field of at most 8 characters on CPXInput, with an error tip, a hint
 * and a tip title and description from getTipContent. hasText removes spaces through getBirthday
 * and checks the result with IdCardValidator.isValidBirthday. On failure it focuses the edit and
 * shows a toast. setBuryName passes a tracking name straight to the edit.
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

import java.util.ArrayList;

/**
 * 出生日期输入框
 *
 */
public class CPBirthDayInput extends CPXInput {
	//最大长度
	private final int maxLength=8;
	private ArrayList<Integer> separatorPositions = null;//插入空格的位置
	private char separator = ' ';
	
	public CPBirthDayInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupInput(context);
	}
	public CPBirthDayInput(Context context) {
		super(context);
		setupInput(context);
	}
	
	protected void setupInput(Context context){
		separatorPositions = new ArrayList<Integer>();
		// Only getBirthday reads the separator, and no format watcher is attached here.
		separator = ' ';
		//设置提示
		setErrorTip(context.getString(R.string.general_jdpay_pay_birthday_error));
		//设置默认文本
		setHint(getContext().getString(R.string.general_jdpay_pay_birthday_hint));
		// The number input class, together with the 8-character filter, limits what getBirthday
		// can return.
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		//设置最大长度
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		edit.setTipable(false);
	}
	
	/**
	 * 检查出生日期是否有效
	 */
	@Override
	public boolean hasText() {
		if (IdCardValidator.isValidBirthday(getBirthday())){
			return true;
		}else{
			requestEditFocus();
			TipToast.makeText( SdkEnvironment.sAppContext.getString(R.string.general_jdpay_pay_birthday_fomat_error)).show();
			return false;
		}
	}
	
	/**
	 * 返回去掉空格的出生日期
	 */
	public String getBirthday(){
		StringBuffer b = new StringBuffer(getText());
		// This is the same strip loop as the card input: i advances only on a kept character,
		// since a deletion shifts the next one into slot i.
		for(int i=0;i<b.length();){
			if(b.charAt(i)==separator){
				b.deleteCharAt(i);
			}else{
				i++;
			}
		}
		return b.toString();
	}

	@Override
	protected TipContent getTipContent() {
		// init tipview
		TipContent tip = new TipContent();
		tip.titleRes = R.string.general_jdpay_pay_birthday_info_title;
		tip.descriptionRes = R.string.general_jdpay_pay_birthday_info_des;
		return tip;
	}
	
	/**
	 * 设置埋点名称
	 * @param name
	 */
	public void setBuryName(String name){
		edit.setBuryName(name);
	}
}
