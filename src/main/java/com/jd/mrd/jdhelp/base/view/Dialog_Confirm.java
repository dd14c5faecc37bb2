/*
 * Confirmation dialog that shows a given message with one button. A click sends the messageCode
 * field to the supplied handler as an empty message and cancels the dialog. The second constructor
 * argument goes to Dialog as its theme.
 */
package com.jd.mrd.jdhelp.base.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.mrd.jdhelp.base.R;

public class Dialog_Confirm extends Dialog {

	private Handler handler;
	private String message;

	private int messageCode;

	public Dialog_Confirm(Context context, int tempMesCode, Handler handler,
			String message) {
		super(context, tempMesCode);
		this.handler = handler;
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_dialog_confirm);
		initView();
	}

	private void initView() {
		Button btn = (Button) findViewById(R.id.btn_confirm);
		TextView txt_info = (TextView) findViewById(R.id.txt_info);
		// The message is shown once at creation, and the field has no setter, so it cannot be
		// changed later.
		txt_info.setText(message);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				handler.sendEmptyMessage(messageCode);
				Dialog_Confirm.this.cancel();
			}
		});

	}

}
