/*
 * Cardholder-name field on CPXInput that sets a default label, error tip, id, right tip icon, a
 * 36-character limit and tip content on creation. hasText checks the name with IdCardValidator and
 * reports failures to the user.
 */
package com.quanotor.payment.generalflow.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.util.IdCardValidator;
import com.quanotor.payment.generalflow.widget.TipToast;
import com.quanotor.payment.generalflow.widget.edit.TipContent;

/**
 * 输入控件(持卡人姓名)
 */
public class CPNameInput extends CPXInput {

    public CPNameInput(Context context) {
        super(context);
        initView(context);
    }

    public CPNameInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    protected void initView(Context context) {
    	// The default label is applied only when no key text is set, so an existing one is kept.
    	if(!hasKeyText()){
    		setKeyText(context.getString(R.string.general_input_key_cardholder));
    	}
    	
    	setErrorTip(context.getString(R.string.tip_format_error_bankcard_user));
    	
    	edit.setId(R.id.cp_input_name);  	
    	edit.setRightTipIcon();
    	
    	edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(36) });
    	
    	edit.setTipContent(getTipContent());
    }

    /**
     * Not just a presence check: it returns the validation result, and on failure it also moves
     * focus to the edit and shows an error toast.
     */
    @Override
    public boolean hasText() {
    	
    	boolean isValidbankUserName = IdCardValidator.isValidCardholderName(getText());
    	
    	if(isValidbankUserName) {
    		return true;
    	} else {
    		requestEditFocus();
    		TipToast.makeText(SdkEnvironment.sAppContext.getString(R.string.tip_format_error_bankcard_user)).show();
    		return false;
    	}
    }
    
    /**
     * Builds a new TipContent on each call holding the title and description string ids.
     */
    @Override
    protected TipContent getTipContent() {
    	TipContent tipContent = new TipContent();
    	tipContent.titleId = R.string.tip_cardholder;
    	tipContent.descId = R.string.tip_cardholder_desc;
		return tipContent;
    }
    
    public void setBuryName(String buryName) {
		edit.setBuryName(buryName);
	}
}
