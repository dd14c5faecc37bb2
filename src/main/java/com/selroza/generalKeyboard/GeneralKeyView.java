package com.selroza.generalKeyboard;

public class GeneralKeyView extends android.widget.LinearLayout {
	private java.lang.String textStr;

	public GeneralKeyView(android.content.Context context) {
		super(context);
	}

	public GeneralKeyView(android.content.Context context, android.util.AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextStr(java.lang.String arg0) {
		this.textStr = arg0;
	}
}
