package com.talrinor.payment.quanotor.widget;

/**
 * 分组显示输入内容：在格式化后文本的指定下标处插入分隔符（如手机号 "138 1234 5678" 的下标 3 和 8），
 * 用户输入或删除时重新排版，光标按原位置前的有效字符数放回。
 */
public class BankCardTextWatcher implements android.text.TextWatcher {
	private android.widget.EditText edit;
	private java.util.List<java.lang.Integer> positions = new java.util.ArrayList<java.lang.Integer>();
	private char separator = ' ';
	private boolean formatting = false;

	public BankCardTextWatcher(com.talrinor.payment.quanotor.widget.edit.CPEdit edit, java.util.ArrayList<java.lang.Integer> positions, char separator) {
		this.edit = edit;
		if (positions != null) {
			this.positions = positions;
		}
		this.separator = separator;
	}

	public BankCardTextWatcher() {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(android.text.Editable s) {
		if (formatting || s == null) {
			return;
		}
		String text = s.toString();
		int cursor = edit != null ? edit.getSelectionEnd() : text.length();
		int digitsBeforeCursor = 0;
		StringBuilder raw = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == separator) {
				continue;
			}
			raw.append(c);
			if (i < cursor) {
				digitsBeforeCursor++;
			}
		}
		StringBuilder formatted = new StringBuilder();
		int newCursor = -1;
		for (int i = 0; i < raw.length(); i++) {
			while (positions.contains(formatted.length())) {
				formatted.append(separator);
			}
			formatted.append(raw.charAt(i));
			if (i + 1 == digitsBeforeCursor) {
				newCursor = formatted.length();
			}
		}
		if (digitsBeforeCursor == 0) {
			newCursor = 0;
		}
		if (formatted.toString().equals(text)) {
			return;
		}
		formatting = true;
		s.replace(0, s.length(), formatted.toString());
		formatting = false;
		if (edit != null && newCursor >= 0 && newCursor <= edit.length()) {
			edit.setSelection(newCursor);
		}
	}
}
