/*
 * ListView subclass that adds only the two standard view constructors, so it behaves exactly like
 * ListView.
 */
package com.talrinor.payment.quanotor.widget.web;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListviewForScrollView extends ListView {
	public ListviewForScrollView(Context context) {
		super(context);
	}

	public ListviewForScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
