/*
 * Builds a themed dialog from a layout with an optional title, a message and up to two buttons.
 * The Builder only records values. create inflates the layout, hides the title when it is null or
 * empty, hides any button whose text is null and sizes the window, but it does not show the
 * dialog.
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
 * 车队通用提示框：标题、内容及确认/取消按钮。按钮的监听不会自动关闭对话框，需在监听中调用 dismiss
 */
public class FleetCustomDialog extends Dialog {

	public FleetCustomDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	/**
	 * Each setter returns the builder for chaining. Values set after create have no effect on a
	 * dialog already built.
	 */
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public FleetCustomDialog create() {
			// The dialog is created first so that the click handlers below can close over it.
			final FleetCustomDialog dialog = new FleetCustomDialog(context, R.style.fleetCustomDialogStyle);
			View layout = LayoutInflater.from(context).inflate(R.layout.deliveryfleet_custom_dialog, null);
			TextView titleView = (TextView) layout.findViewById(R.id.tv_fleet_dialog_title);
			if (TextUtils.isEmpty(title)) {
				titleView.setVisibility(View.GONE);
			} else {
				titleView.setText(title);
			}
			((TextView) layout.findViewById(R.id.tv_fleet_dialog_message)).setText(message);
			TextView positiveView = (TextView) layout.findViewById(R.id.btn_fleet_dialog_positive);
			if (positiveText != null) {
				positiveView.setText(positiveText);
				positiveView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The listener receives the dialog itself and the standard button
						// constant, so one handler shared by both buttons can tell them apart.
						if (positiveListener != null) {
							positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						} else {
							dialog.dismiss();
						}
					}
				});
			} else {
				positiveView.setVisibility(View.GONE);
			}
			TextView negativeView = (TextView) layout.findViewById(R.id.btn_fleet_dialog_negative);
			if (negativeText != null) {
				negativeView.setText(negativeText);
				negativeView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (negativeListener != null) {
							negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						} else {
							dialog.dismiss();
						}
					}
				});
			} else {
				negativeView.setVisibility(View.GONE);
			}
			dialog.setContentView(layout);
			// If no window is available, the default size is kept.
			Window window = dialog.getWindow();
			if (window != null) {
				WindowManager.LayoutParams lp = window.getAttributes();
				// Width is 80% of the screen width in pixels, truncated; for example, 1080 gives
				// 864. Height follows the content.
				lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
				lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
				window.setAttributes(lp);
			}
			return dialog;
		}
	}
}
