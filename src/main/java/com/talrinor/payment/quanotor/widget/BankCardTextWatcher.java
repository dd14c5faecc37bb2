/*
 * Keeps the base watcher's grouping logic under this package's name, passing the edit field,
 * separator positions and separator character straight to the base constructor.
 */
package com.talrinor.payment.quanotor.widget;

import com.quanotor.payment.generalflow.widget.CardNumberFormatWatcher;
import com.talrinor.payment.quanotor.widget.edit.CPEdit;

import java.util.ArrayList;

/**
 * 分组显示输入内容：在格式化后文本的指定下标处插入分隔符（如手机号 "138 1234 5678" 的下标 3 和 8），
 * 用户输入或删除时重新排版，光标按原位置前的有效字符数放回。排版同 CardNumberFormatWatcher。
 */
public class BankCardTextWatcher extends CardNumberFormatWatcher {

	public BankCardTextWatcher(CPEdit edit, ArrayList<Integer> positions, char separator) {
		super(edit, positions, separator);
	}

	public BankCardTextWatcher() {
	}
}
