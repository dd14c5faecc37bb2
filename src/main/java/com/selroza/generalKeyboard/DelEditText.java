/*
 * An EditText that shows input either as plain text or as one bullet per character. clear empties
 * the field and then notifies the callback, if one is set.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 安全键盘的输入显示框：明文或掩码显示已输入内容，清空时回调 Callback
 */
public class DelEditText extends EditText {

	private Callback callback;

	public DelEditText(Context context) {
		super(context);
	}

	public DelEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/**
	 * 显示输入内容，isPlainShown 为 false 时每个字符显示为圆点
	 */
	public void setText(String text, boolean isPlainShown) {
		if (text == null) {
			text = "";
		}
		if (isPlainShown) {
			setText(text);
		} else {
			StringBuilder masked = new StringBuilder();
			// Length is kept and content hidden, e.g. "4821" becomes four bullets.
			for (int i = 0; i < text.length(); i++) {
				masked.append('\u2022');
			}
			setText(masked.toString());
		}
		// Puts the cursor after the last shown character.
		setSelection(length());
	}

	/**
	 * 清空输入并通知回调
	 */
	public void clear() {
		// The one-argument EditText setText runs first, so the callback sees an already empty
		// field.
		setText("");
		if (callback != null) {
			callback.onClear();
		}
	}

	public interface Callback {
		void onClear();
	}
}
