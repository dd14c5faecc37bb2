/*
 * Rebuilds the field's text after every edit. It strips every separator, re-inserts one wherever
 * the rebuilt text's length reaches a listed index, and puts the cursor back behind the same count
 * of real characters. The formatting flag stops the replace call's own afterTextChanged from
 * formatting again.
 */
package com.quanotor.payment.generalflow.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.quanotor.payment.generalflow.widget.edit.CPEdit;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入分组显示：在格式化后文本的指定下标处插入分隔符（如手机号 "138 1234 5678" 的下标 3、8），
 * 每次输入或删除后重新排版，光标放回原有效字符之后。
 */
public class CardNumberFormatWatcher implements TextWatcher {
	private CPEdit edit;
	/**
	 * Defaults to an empty list, so the no-argument constructor or null positions produce no
	 * separators.
	 */
	private List<Integer> positions = new ArrayList<Integer>();
	private char separator = ' ';
	private boolean formatting = false;

	public CardNumberFormatWatcher(CPEdit edit, ArrayList<Integer> positions, char separator) {
		this.edit = edit;
		if (positions != null) {
			this.positions = positions;
		}
		this.separator = separator;
	}

	public CardNumberFormatWatcher() {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (formatting || s == null) {
			return;
		}
		String text = s.toString();
		// Without an edit, the cursor is taken as the end of the text.
		int cursor = edit != null ? edit.getSelectionEnd() : text.length();
		if (cursor < 0) {
			cursor = text.length();
		}
		StringBuilder raw = new StringBuilder();
		int charsBeforeCursor = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == separator) {
				continue;
			}
			raw.append(c);
			if (i < cursor) {
				charsBeforeCursor++;
			}
		}
		StringBuilder formatted = new StringBuilder();
		int newCursor = 0;
		for (int i = 0; i < raw.length(); i++) {
			// Separators go only before a character, never after the last one. With positions 3
			// and 8, raw "1381234" becomes "138 1234", while raw "138" stays "138".
			while (positions.contains(formatted.length())) {
				formatted.append(separator);
			}
			formatted.append(raw.charAt(i));
			// newCursor lands right after the charsBeforeCursor-th real character, or stays 0 if
			// none preceded the cursor. With the cursor at the end of raw "1381234", 7 characters
			// give position 8.
			if (i + 1 == charsBeforeCursor) {
				newCursor = formatted.length();
			}
		}
		String result = formatted.toString();
		// Returning when nothing changed avoids rewriting the text and moving the cursor on every
		// keystroke.
		if (result.equals(text)) {
			return;
		}
		formatting = true;
		s.replace(0, s.length(), result);
		formatting = false;
		if (edit != null && newCursor <= edit.length()) {
			edit.setSelection(newCursor);
		}
	}
}
