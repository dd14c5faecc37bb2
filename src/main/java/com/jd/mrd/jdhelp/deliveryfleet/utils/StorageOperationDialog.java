/*
 * A builder makes a dialog from a fixed layout with a message, an optional tips line and one
 * confirm button. The builder setters only record values. create inflates the layout, fills it,
 * wires the button and sizes the window. Setter calls made after create do not change a dialog
 * already built.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jd.mrd.deliveryfleet.R;

/**
 * 仓储揽收操作提示框：提示内容、底部说明和一个确认按钮
 */
public class StorageOperationDialog extends Dialog {

	public StorageOperationDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	public static class Builder {
		private Context context;
		private String msg;
		private String tips;
		private String positiveText;
		private DialogInterface.OnClickListener positiveListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMsg(String msg) {
			this.msg = msg;
			return this;
		}

		public Builder setTips(String tips) {
			this.tips = tips;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public StorageOperationDialog create() {
			final StorageOperationDialog dialog = new StorageOperationDialog(context, R.style.fleetCustomDialogStyle);
			View layout = LayoutInflater.from(context).inflate(R.layout.deliveryfleet_storage_operation_dialog, null);
			((TextView) layout.findViewById(R.id.tv_storage_dialog_msg)).setText(msg);
			TextView tipsView = (TextView) layout.findViewById(R.id.tv_storage_dialog_tips);
			// A null or empty tips string hides the tips view, so no blank line is left.
			if (TextUtils.isEmpty(tips)) {
				tipsView.setVisibility(View.GONE);
			} else {
				tipsView.setText(tips);
			}
			TextView positiveView = (TextView) layout.findViewById(R.id.btn_storage_dialog_positive);
			// With no text given, the button keeps the label defined in the layout.
			if (!TextUtils.isEmpty(positiveText)) {
				positiveView.setText(positiveText);
			}
			positiveView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A supplied listener must dismiss the dialog itself; only the case with no
					// listener dismisses here.
					if (positiveListener != null) {
						positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
					} else {
						dialog.dismiss();
					}
				}
			});
			dialog.setContentView(layout);
			Window window = dialog.getWindow();
			if (window != null) {
				WindowManager.LayoutParams lp = window.getAttributes();
				// Width is 80% of the screen width, so a 1080 px screen gives 864 px; height
				// follows the content.
				lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				window.setAttributes(lp);
			}
			return dialog;
		}
	}
}
