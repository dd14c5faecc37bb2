/*
 * Subclass that forwards both view constructors to the general-flow check-code edit, so this
 * package can refer to it by this name.
 */
package com.talrinor.payment.quanotor.widget.edit;

import android.content.Context;
import android.util.AttributeSet;

public class CPCheckCodeEdit extends com.quanotor.payment.generalflow.widget.edit.CPCheckCodeEdit {
	public CPCheckCodeEdit(Context context) {
		super(context);
	}

	public CPCheckCodeEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
