/*
 * Builds a modal dialog that collects a line of text and passes it, trimmed, to a caller-supplied
 * submit listener. Callers set button texts and listeners on the Builder, then call create().
 * create() inflates the layout, hides any button whose text was never set, and binds both clicks
 * to the one dialog instance. It then sizes the window and returns the dialog without showing it.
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
import android.widget.EditText;
import android.widget.TextView;

import com.jd.mrd.jdhelp.tripartite.R;

public class ApplyFreightDialog extends Dialog {

	public ApplyFreightDialog(Context context, int theme) {
		super(context, theme);
	}

	@Override
	public void show() {
		super.show();
		// show dialog
	}

	public static class Builder {
		private Context context;

		private String negativeText;

		private String positiveText;

		/**
		 * Gets the dialog and the typed text instead of a button code; nothing here dismisses the
		 * dialog, so the listener must call dismiss on it if the dialog should close.
		 */
		private PositiveClickListener positiveListener;

		private DialogInterface.OnClickListener negativeListener;

		private String message;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Set the positive button text and it's listener
		 */
		public Builder setPositiveButton(String positiveText, PositiveClickListener listener) {
			this.positiveText = positiveText;
			this.positiveListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener
		 */
		public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
			this.negativeText = negativeText;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public ApplyFreightDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final ApplyFreightDialog dialog = new ApplyFreightDialog(context, R.style.TripleCustomDialogStyle);
			View layout = inflater.inflate(R.layout.triple_apply_freight_dialog_layout, null);
			final EditText input = (EditText) layout.findViewById(R.id.et_input_msg);
			// A null or empty message leaves tv_msg with whatever text the layout gives it.
			if(!TextUtils.isEmpty(message)) {
                ((TextView) layout.findViewById(R.id.tv_msg)).setText(message);
            }
			// set the submit button
			if (positiveText != null) {
				((TextView) layout.findViewById(R.id.btn_dialog_submit))
						.setText(positiveText);
				// If there is text but no listener, the button stays visible and clicking it does
				// nothing.
				if (positiveListener != null) {
					layout.findViewById(R.id.btn_dialog_submit).setOnClickListener(
							new View.OnClickListener() {
								public void onClick(View v) {
									// The field is read at click time, not in create(), so it
									// holds what the user typed; trim() turns input of only spaces
									// into an empty string.
									positiveListener.onSubmit(dialog,input.getText().toString().trim());
								}
							});
				}
			} else {
				// if no submit button just set the visibility to GONE
				layout.findViewById(R.id.btn_dialog_submit).setVisibility(
						View.GONE);
			}
			// set the cancel button
			if (negativeText != null) {
				((TextView) layout.findViewById(R.id.btn_dialog_cancel))
						.setText(negativeText);
				if (negativeListener != null) {
					layout.findViewById(R.id.btn_dialog_cancel)
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeListener
											.onClick(dialog,
													DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.btn_dialog_cancel).setVisibility(
						View.GONE);
			}
			dialog.setContentView(layout);
			Window window = dialog.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();
			// Width is three quarters of the screen width, cut down by the int cast, e.g. 1081 px
			// gives 810.75 and so 810 px; the height fits the content.
			wl.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.75);
			wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
			window.setAttributes(wl);
			return dialog;
		}
	}

	/**
	 * Callback for the submit button; content is the trimmed input and may be empty.
	 */
	public interface PositiveClickListener {
		void onSubmit(DialogInterface dialog, String content);
	}

}
