/*
 * Builds and immediately shows a confirmation dialog from a fixed layout. The caller then fills in
 * the message and, optionally, each button; a button becomes visible only after it is given a
 * label and a listener. Touches outside the dialog do not cancel it, so the button listeners
 * decide when it closes.
 */
package com.jd.mrd.jdhelp.function.car.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.R;

/**
 * 车辆模块的确认框：创建时即显示，之后用 setMessage、setPositiveButton、setNegativeButton 填内容。
 * 按钮没有设置时不显示。
 */
public class ConfirmDialog extends Dialog {

	private final TextView messageText;
	private final Button positiveButton;
	private final Button negativeButton;

	public ConfirmDialog(Context context) {
		super(context);
		setContentView(R.layout.function_car_confirm_dialog);
		setCanceledOnTouchOutside(false);
		messageText = (TextView) findViewById(R.id.car_confirm_message_tv);
		positiveButton = (Button) findViewById(R.id.car_confirm_positive_btn);
		negativeButton = (Button) findViewById(R.id.car_confirm_negative_btn);
		// Both buttons start hidden, so a button that is never configured never appears.
		positiveButton.setVisibility(View.GONE);
		negativeButton.setVisibility(View.GONE);
		// The dialog is shown at construction, so the setters change an already visible dialog and
		// take effect right away.
		show();
	}

	public void setMessage(String message) {
		messageText.setText(message);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		positiveButton.setText(text);
		// The listener does not close the dialog on its own; it has to call dismiss if the dialog
		// should close.
		positiveButton.setOnClickListener(listener);
		positiveButton.setVisibility(View.VISIBLE);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		negativeButton.setText(text);
		negativeButton.setOnClickListener(listener);
		negativeButton.setVisibility(View.VISIBLE);
	}
}
