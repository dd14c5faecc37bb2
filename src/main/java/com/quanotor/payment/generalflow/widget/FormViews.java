/*
 * Static factories for code-built form pages: a vertical root with 16dp padding on every side, and
 * a digits-only EditText carrying a hint.
 */
package com.quanotor.payment.generalflow.widget;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 用代码拼出的简单表单页共用的视图：竖排、四周 16dp 留白的根布局，只收数字的输入框
 */
public final class FormViews {

	private FormViews() {
	}

	public static LinearLayout verticalRoot(Context context) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// Converts dp to px by display density and truncates: density 2.75 gives 44 px.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(padding, padding, padding, padding);
		return root;
	}

	public static EditText numberEdit(Context context, String hint) {
		EditText edit = new EditText(context);
		// TYPE_CLASS_NUMBER alone allows digits only, with no sign or decimal point.
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		edit.setHint(hint);
		return edit;
	}
}
