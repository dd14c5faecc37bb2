package com.selroza.generalKeyboard;

public class DelEditText {
	private int visibility;
	private android.text.SpannableString hint;

	public void setText(java.lang.String toString, boolean isPlainShown) {
	}

	public void setVisibility(int gone) {
		this.visibility = gone;
	}

	public void setHint(android.text.SpannableString hintText) {
		this.hint = hintText;
	}

	public interface Callback {
	}
}
