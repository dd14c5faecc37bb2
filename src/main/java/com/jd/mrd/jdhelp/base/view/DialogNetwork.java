/*
 * Dialog showing the base network layout with one confirm button. A click sends the supplied
 * handler an empty message whose what is Integer.MAX_VALUE, then cancels the dialog. The button is
 * looked up in onCreate after setContentView, since it does not exist before then.
 */
package com.jd.mrd.jdhelp.base.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.jd.mrd.jdhelp.base.R;

public class DialogNetwork extends Dialog {

	private Button confirmButton;
	private Handler handler;

	public DialogNetwork(Activity mActivity, int style, Handler handler) {
		super(mActivity, style);
		this.handler = handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.base_dialog_network);
		this.bindViews();
	}

	private void bindViews() {
		confirmButton = (Button) findViewById(R.id.btn_confirm);

		confirmButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// sendEmptyMessage only queues the message, and the handler runs it on its own
				// looper after this click returns.
				handler.sendEmptyMessage(Integer.MAX_VALUE);
				DialogNetwork.this.cancel();
			}
		});
	}
}
