/*
 * Builds a confirm-style dialog with an optional message and up to two buttons, each reporting its
 * click through a DialogInterface.OnClickListener. The Builder stores the texts and listeners, and
 * create() inflates the layout, fills the message, hides a button whose text is null and binds the
 * clicks to the new dialog. It also sets the window to three quarters of the screen width and
 * returns the dialog unshown.
 */
package com.jd.mrd.jdhelp.tripartite.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jd.mrd.jdhelp.tripartite.R;

public class CommitOperationDialog extends Dialog {

	public CommitOperationDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void show() {
		super.show();
		//显示对话框
	}

	public static class Builder {
		private Context context;
		private String negativeText;
		private String positiveText;
		/**
		 * OnClickListener here resolves to DialogInterface.OnClickListener, a member type
		 * inherited through Dialog, not View.OnClickListener.
		 */
		private OnClickListener positiveListener;
		private OnClickListener negativeListener;
		private String message;
		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the positive button text and it's listener
		 */
		public Builder setPositiveButton(String positiveText, OnClickListener listener) {
			this.positiveText = positiveText;
			this.positiveListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener
		 */
		public Builder setNegativeButton(String negativeText, OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * set the message
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public CommitOperationDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CommitOperationDialog dialog = new CommitOperationDialog(context, R.style.fleetCustomDialogStyle);
			View layout = inflater.inflate(R.layout.triple_commit_operation_dialog_layout, null);
			// A null or empty message keeps the layout's default text in tv_msg.
			if(!TextUtils.isEmpty(message)){
				((TextView) layout.findViewById(R.id.tv_msg)).setText(message);
			}
			//set the submit button
			if (positiveText != null) {
				((TextView) layout.findViewById(R.id.btn_dialog_submit)).setText(positiveText);
				// With text but no listener the button shows but its click is not handled here.
				if (positiveListener != null) {
					layout.findViewById(R.id.btn_dialog_submit).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The listener gets the dialog and BUTTON_POSITIVE; the dialog is not
							// dismissed here, so the listener has to close it itself.
							positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				// if no submit button just set the visibility to GONE
				layout.findViewById(R.id.btn_dialog_submit).setVisibility(View.GONE);
			}
			// set the cancel button
			if (negativeText != null) {
				((TextView) layout.findViewById(R.id.btn_dialog_cancel)).setText(negativeText);
				if (negativeListener != null) {
					layout.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.btn_dialog_cancel).setVisibility(View.GONE);
			}
			dialog.setContentView(layout);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();
			// The int cast truncates, e.g. a 720 px wide screen gives 540 px, and 1081 px gives
			// 810 px.
			wl.width = (int) (context.getResources().getDisplayMetrics().widthPixels*0.75);
			wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(wl);
			return dialog;
		}
	}
}
