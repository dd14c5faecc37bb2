/*
 * Provides a numeric input limited to six characters whose content counts as valid only when
 * IdCardValidator.isValidCheckCode approves it. hasText reports a failure to the user, while
 * initEditHeight runs the same check silently.
 */
package com.quanotor.payment.generalflow.widget.edit;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.quanotor.payment.generalflow.R;
import com.quanotor.payment.generalflow.core.SdkEnvironment;
import com.quanotor.payment.generalflow.util.IdCardValidator;
import com.quanotor.payment.generalflow.widget.TipToast;
import com.quanotor.payment.generalflow.widget.input.CPXInput;

public class CPCheckCodeEdit extends CPXInput {
	public CPCheckCodeEdit(Context paramContext) {
		super(paramContext);
		init();
	}
	public CPCheckCodeEdit(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		init();
	}
	/**
	 * Called from both constructors after super; sets a number keyboard and drops any characters
	 * typed past the sixth.
	 */
	private void init() {
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        InputFilter[] filters={new InputFilter.LengthFilter(6)};
        edit.setFilters(filters);
	}

	/**
	 * On a failed check, moves focus back to the field and shows the format-error toast before
	 * returning false, so callers only need the boolean.
	 */
	@Override
	public boolean hasText() {
		if (IdCardValidator.isValidCheckCode(getText())) {
			return true;
		} else {
			this.requestEditFocus();
			TipToast.makeText(SdkEnvironment.sAppContext.getString(R.string.tip_format_error_checkcode)).show();
			return false;
		}

	}

	/**
	 * Same validity check as hasText, but with no focus change and no toast.
	 */
	public boolean initEditHeight() {
		if (IdCardValidator.isValidCheckCode(getText())) {
			return true;
		} else {
			return false;
		}
	}
}
