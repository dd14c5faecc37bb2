/*
 * LinearLayout key view that stores a text string given through setTextStr; both constructors
 * defer to LinearLayout.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GeneralKeyView extends LinearLayout {
	private String textStr;

	public GeneralKeyView(Context context) {
		super(context);
	}

	public GeneralKeyView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextStr(String textStr) {
		this.textStr = textStr;
	}
}
