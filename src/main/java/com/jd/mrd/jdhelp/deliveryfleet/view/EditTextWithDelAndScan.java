/*
 * A subclass that only forwards the two view constructors to the library input field, so layouts
 * can use it under this package name.
 */
package com.jd.mrd.jdhelp.deliveryfleet.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同 com.jd.mrd.bbusinesshalllib.view.EditTextWithDelAndScan（这里的页面和布局用这个名字）
 */
public class EditTextWithDelAndScan extends com.jd.mrd.bbusinesshalllib.view.EditTextWithDelAndScan {

	public EditTextWithDelAndScan(Context context) {
		super(context);
	}

	public EditTextWithDelAndScan(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
