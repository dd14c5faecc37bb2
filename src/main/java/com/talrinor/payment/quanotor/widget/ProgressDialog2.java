/*
 * Dialog that builds its content in code during construction, so setMessage can be called before
 * show. The row holds a spinner and a padded message label.
 */
package com.talrinor.payment.quanotor.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 网络请求进度框：转圈加一行提示文字。
 */
public class ProgressDialog2 extends Dialog {
	private Object message;
	private TextView messageView;

	public ProgressDialog2(Context context) {
		super(context);
		initView(context);
	}

	public ProgressDialog2(Context context, int theme) {
		super(context, theme);
		initView(context);
	}

	private void initView(Context context) {
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.HORIZONTAL);
		root.setGravity(Gravity.CENTER_VERTICAL);
		// 16 dp is converted to pixels and truncated: density 1.5 gives 24 px, and density 2.0
		// gives 32 px.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(padding, padding, padding, padding);
		root.addView(new ProgressBar(context));
		messageView = new TextView(context);
		messageView.setPadding(padding, 0, 0, 0);
		root.addView(messageView);
		setContentView(root);
	}

	public ProgressDialog2 setMessage(Object message) {
		this.message = message;
		// Any object is shown through toString and null as empty text; returning this allows
		// chained calls.
		messageView.setText(message == null ? "" : message.toString());
		return this;
	}
}
