/*
 * TextView subclass carrying a needAnimation flag that setNeedAnimation records; both view
 * constructors pass straight to TextView.
 */
package com.talrinor.payment.quanotor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CPTextView extends TextView {
	private boolean needAnimation;

	public CPTextView(Context context) {
		super(context);
	}

	public CPTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNeedAnimation(boolean needAnimation) {
		this.needAnimation = needAnimation;
	}
}
