/*
 * Dialog whose whole view tree is built in the constructor, so the setters work before show. The
 * title, message and three buttons are stacked vertically and start hidden; each setter fills one
 * part and makes it visible. Button clicks pass through bindButton, which closes the dialog before
 * the caller's listener runs.
 */
package com.talrinor.payment.quanotor.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 竖排多按钮对话框：标题、内容，以及自上而下的第一个、中间、最后一个按钮；点击按钮后先关闭对话框再执行回调。
 */
public class MultiButtonDialog extends Dialog {
	private String titleText;
	private TextView titleView;
	private TextView messageView;
	private Button firstButton;
	private Button middleButton;
	private Button lastButton;

	public MultiButtonDialog(Context context) {
		super(context);
		initView(context);
	}

	public MultiButtonDialog(Context context, int theme) {
		super(context, theme);
		initView(context);
	}

	private void initView(Context context) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(padding, padding, padding, padding);
		titleView = new TextView(context);
		titleView.setTextSize(17);
		titleView.setVisibility(View.GONE);
		messageView = new TextView(context);
		messageView.setVisibility(View.GONE);
		firstButton = newButton(context);
		middleButton = newButton(context);
		lastButton = newButton(context);
		root.addView(titleView);
		root.addView(messageView);
		root.addView(firstButton);
		root.addView(middleButton);
		root.addView(lastButton);
		setContentView(root);
	}

	private static Button newButton(Context context) {
		Button button = new Button(context);
		// Buttons start GONE, so an unbound slot takes no space; a dialog with only the last
		// button set shows just that button.
		button.setVisibility(View.GONE);
		return button;
	}

	private void bindButton(Button button, String btnText, final View.OnClickListener listener) {
		button.setText(btnText);
		// Binding the same slot again replaces its text and listener, because setOnClickListener
		// keeps only the newest listener.
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismissing first means the dialog is already closing when the listener runs,
				// even if the listener opens another dialog; a null listener just closes it.
				dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}

	public void setFirstButton(String btnText, View.OnClickListener listener) {
		bindButton(firstButton, btnText, listener);
	}

	public void setLastButton(String btnText, View.OnClickListener listener) {
		bindButton(lastButton, btnText, listener);
	}

	public void setMiddleButton(String btnText, View.OnClickListener listener) {
		bindButton(middleButton, btnText, listener);
	}

	/** 标题为空时不显示标题行。 */
	public MultiButtonDialog setTitleText(String msgTitle) {
		this.titleText = msgTitle;
		titleView.setText(msgTitle);
		// TextUtils.isEmpty treats null and empty text alike, so either one hides the title line.
		titleView.setVisibility(TextUtils.isEmpty(msgTitle) ? View.GONE : View.VISIBLE);
		return this;
	}

	/** 内容为空时不显示内容行。 */
	public MultiButtonDialog setMessage(String message) {
		messageView.setText(message);
		messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
		return this;
	}
}
