/*
 * Builds a dialog with a single button, entirely in code. A vertical white LinearLayout holds a
 * centered message TextView above a full-width confirm button. Clicking the button dismisses the
 * dialog and then, if a handler was given at construction, sends it an empty message with the
 * stored what. The owner reacts on that handler's thread. setMessage can change the text at any
 * time after construction.
 */
package com.jd.mrd.jdhelp.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 只有一个“确定”按钮的提示框。点“确定”后关闭，并向构造时给出的 handler 发送消息 what。
 */
public class ConfirmDialog extends Dialog {

	private final TextView messageView;
	private final Handler handler;
	private final int what;

	public ConfirmDialog(Context context, int theme, Handler handler, int what) {
		super(context, theme);
		this.handler = handler;
		this.what = what;
		// 16dp converted to pixels for the screen density: at density 2.0 this is 32 px. The int
		// cast truncates any fraction.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundColor(0xFFFFFFFF);
		messageView = new TextView(context);
		messageView.setGravity(Gravity.CENTER);
		messageView.setTextColor(0xFF333333);
		// Bottom padding only, to separate the text from the button below.
		messageView.setPadding(0, 0, 0, padding);
		layout.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		Button confirmButton = new Button(context);
		confirmButton.setText("确定");
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismiss runs first; the message is only queued, and it is handled later on the
				// handler's looper.
				dismiss();
				// With a null handler the button just closes the dialog.
				if (ConfirmDialog.this.handler != null) {
					ConfirmDialog.this.handler.sendEmptyMessage(ConfirmDialog.this.what);
				}
			}
		});
		layout.addView(confirmButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		setContentView(layout);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}
}
