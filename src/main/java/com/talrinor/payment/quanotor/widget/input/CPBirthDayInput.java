/*
 * Birthday field built on CPXInput. It accepts digits only, up to eight characters, and has its
 * inline tip disabled. hasText validates the space-stripped text with
 * CertNumValidator.isValidBirthday. On failure it focuses the field and shows a toast.
 * getTipContent supplies a title and description for the tip.
 */
package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.RunningContext;
import com.talrinor.payment.quanotor.util.CertNumValidator;
import com.talrinor.payment.quanotor.util.QuanoTorLog;
import com.talrinor.payment.quanotor.widget.CustomToast;
import com.talrinor.payment.quanotor.widget.edit.TipContent;

import java.util.ArrayList;

public class CPBirthDayInput extends CPXInput {
	private final int maxLength = 8;
	private ArrayList<Integer> spaceIndexes = null;
	private char groupSeparator = ' ';
	
	public CPBirthDayInput(Context context) {
		super(context);
		initView(context);
	}
	
	public CPBirthDayInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * 初始化信息
	 * @param context
	 */
	protected void initView(Context context) {
		// Allocated so that getBirthday has a separator to strip. No text watcher is attached
		// here.
		spaceIndexes = new ArrayList<Integer>();
		groupSeparator = ' ';
		
		setErrorTip(context.getString(R.string.jdpay_pay_birthday_error));
		
		setHint(getContext().getString(R.string.jdpay_pay_birthday_hint));
		
		// If the inner edit is missing, the error is logged and the input type, length filter and
		// tip setting are all skipped. The error tip and hint are still applied.
		if (null == edit) {
			QuanoTorLog.e(QuanoTorLog.JDPAY_EXCEPTION, "mEdit is null");
			return;
		}
		
		edit.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
		edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		
		edit.setTipable(false);
	}
	
	@Override
	public boolean hasText() {
		if (!CertNumValidator.isValidBirthday(getBirthday())) {
			requestEditFocus();
			CustomToast.makeText(RunningContext.sAppContext.getString(R.string.jdpay_pay_birthday_fomat_error)).show();
			return false;
		}
		return true;
	}
	/**
	 * 去掉空格的日期
	 * @return
	 */
	public String getBirthday(){
		StringBuffer tmpBuffer = new StringBuffer(getText());
		// The index advances only when nothing was deleted, so runs of spaces are fully removed.
		for(int i = 0 ; i < tmpBuffer.length(); ){
			if(tmpBuffer.charAt(i) == groupSeparator){
				tmpBuffer.deleteCharAt(i);
			}else{
				i++;
			}
		}
		return tmpBuffer.toString();
	}
	
	@Override
	protected TipContent getTipContent() {
		TipContent tipContent = new TipContent();
		tipContent.titleResId = R.string.jdpay_pay_birthday_info_title;
		tipContent.descResId = R.string.jdpay_pay_birthday_info_des;
		
		return tipContent;
	}
	
	public void setBuryName(String itemName) {
		// Forwards to the inner edit, which must be non-null here.
		edit.setBuryName(itemName);
	}
}
