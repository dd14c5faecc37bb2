/*
 * Mobile-number field whose text gets separator spaces from a CardNumberFormatWatcher at positions
 * 3 and 8. getPhoneNumber removes those separators before validation. hasText accepts a number
 * equal to a preset originMobile without validating it, and otherwise validates it, focusing the
 * edit and showing a toast on failure.
 */
package com.quanotor.payment.generalflow.widget.input;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.util.IdCardValidator;
import com.quanotor.payment.generalflow.widget.CardNumberFormatWatcher;
import com.quanotor.payment.generalflow.widget.TipToast;
import com.quanotor.payment.generalflow.widget.edit.TipContent;

import java.util.ArrayList;

/**
 * 输入控件(手机号码)
 */
public class CPPhoneInput extends CPXInput
{
    /**
     * Positions handed to the formatting watcher; separatorChar is also the character that
     * getPhoneNumber removes.
     */
    private ArrayList<Integer> separatorPositions = null;
    private char separatorChar = ' ';
    private String originMobile = null;

    public CPPhoneInput(Context context)
    {
        super(context);
        initView(context);
    }

    public CPPhoneInput(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context)
    {
        setErrorTip(context.getString(R.string.tip_format_error_mobile));

        separatorPositions = new ArrayList<Integer>();
        separatorChar = ' ';
        separatorPositions.add(3);
        separatorPositions.add(8);

        edit.setId(R.id.cp_input_phone);
        edit.addTextChangedListener(new CardNumberFormatWatcher(edit, separatorPositions, separatorChar));
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 13 characters leaves room for 11 digits plus one separator at each of the two positions.
        edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(13) });
    }

    @Override
    public boolean hasText()
    {
        // An unchanged preset number is accepted as is; an empty or null originMobile turns this
        // shortcut off.
        if (!TextUtils.isEmpty(originMobile) && getPhoneNumber().equals(originMobile))
        {
            return true;
        }
        boolean isValidPhone = IdCardValidator.isValidMobile(getPhoneNumber());

        if (isValidPhone)
        {
            return true;
        }
        else
        {
            requestEditFocus();

            TipToast.makeText(SdkEnvironment.sAppContext.getString(R.string.tip_format_error_mobile)).show();
            return false;
        }
    }

    /**
     * i advances only when no character was deleted, so runs of separators are all removed: "123
     * 4567 8901" becomes "12345678901".
     */
    public String getPhoneNumber()
    {
        StringBuffer fullText = new StringBuffer(getText());

        for (int i = 0; i < fullText.length();)
        {
            if (fullText.charAt(i) == separatorChar)
            {
                fullText.deleteCharAt(i);
            }
            else
            {
                i++;
            }
        }

        return fullText.toString();
    }

    @Override
    protected TipContent getTipContent()
    {
        TipContent tipContent = new TipContent();
        tipContent.titleId = R.string.tip_mobile;
        tipContent.descId = R.string.tip_mobile_desc;
        return tipContent;
    }
    
    public void setBuryName(String buryName) {
    	edit.setBuryName(buryName);
    }
    
    /**
     * Must be set before hasText is called for the unchanged-number shortcut to apply.
     */
    public void setOriginMobile(String originMobile) {
		this.originMobile = originMobile;
	}
}
