package com.talrinor.payment.quanotor.widget.input;

public class RightIconCallback {
	private android.graphics.drawable.Drawable icon;

	public android.graphics.drawable.Drawable getIcon() {
		return icon;
	}
}
