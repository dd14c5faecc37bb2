package com.selroza.generalKeyboard;

public class SixInputLayout extends android.widget.LinearLayout {
	public SixInputLayout(android.content.Context context) {
		super(context);
	}

	public SixInputLayout(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	public void setText(java.lang.String toString, boolean isPlainShown) {
	}
}
