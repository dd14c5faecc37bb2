/*
 * Expiry-date field capped at five characters that takes no soft-keyboard typing. hasText
 * validates the date, focusing the edit and showing a toast on failure, and getMonth and getYear
 * split a valid value.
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

/**
 * 输入控件(有效日期)
 */
public class CPValidDateInput extends CPXInput {

    public CPValidDateInput(Context context) {
        super(context);
        initView(context);
    }

    public CPValidDateInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
    	setKeyText(context.getString(R.string.general_input_key_validate));
    	
    	setErrorTip(context.getString(R.string.tip_format_error_valid_date));
    	
    	setHint(context.getString(R.string.general_counter_card_validdate));
    	
    	edit.setCursorVisible(false);
    	// TYPE_NULL together with the hidden cursor means the soft keyboard offers no text entry
    	// for this field.
    	edit.setInputType(InputType.TYPE_NULL);
    	edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(5) });
    }

    @Override
    public boolean hasText() {
    	boolean isValidDate = IdCardValidator.isValidDate(getText());
    	
    	if(isValidDate) {
    		return true;
    	} else {
    		requestEditFocus();
    		TipToast.makeText(SdkEnvironment.sAppContext.getString(R.string.tip_format_error_valid_date)).show();
    		return false;
    	}
    }
    
    /**
     * For a valid five-character value, returns characters 0–1; any value that fails isValidDate
     * gives "".
     */
    public String getMonth() {
    	String date = getText();
		if (IdCardValidator.isValidDate(date))
			return date.substring(0, 2);
		else 
			return "";
	}
	
	/**
	 * Returns the last two characters, which are positions 3–4 of a five-character value; any
	 * value that fails isValidDate gives "".
	 */
	public String getYear() {
		String date = getText();
		if (IdCardValidator.isValidDate(date))
			return date.substring(date.length()-2, date.length());
		else 
			return "";	
	}
}
