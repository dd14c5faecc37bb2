/*
 * Wraps a private Drawable, which getIcon returns as it is.
 */
package com.talrinor.payment.quanotor.widget.input;

import android.graphics.drawable.Drawable;

public class RightIconCallback {
	private Drawable icon;

	public Drawable getIcon() {
		return icon;
	}
}
