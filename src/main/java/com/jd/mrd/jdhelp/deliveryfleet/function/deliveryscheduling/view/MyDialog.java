/*
 * Builds and shows a non-cancelable alert dialog and returns it, so the caller can dismiss it
 * later.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.deliveryscheduling.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 调度/配送结果提示框
 */
public class MyDialog {

	/**
	 * 显示提示框；按钮文字为空时不显示该按钮，监听为空时点击只关闭对话框
	 */
	public static AlertDialog showDialog(Context context, String title, String message,
										 String positiveText, String negativeText,
										 DialogInterface.OnClickListener positiveListener,
										 DialogInterface.OnClickListener negativeListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		// Back presses and outside taps cannot close it, so at least one button text must be
		// non-empty or the user has no way to dismiss it.
		builder.setCancelable(false);
		if (!TextUtils.isEmpty(positiveText)) {
			builder.setPositiveButton(positiveText, positiveListener != null ? positiveListener : new DismissListener());
		}
		if (!TextUtils.isEmpty(negativeText)) {
			builder.setNegativeButton(negativeText, negativeListener != null ? negativeListener : new DismissListener());
		}
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}

	/**
	 * Stateless; a new instance is created for each button, and each one only dismisses the dialog
	 * it is attached to.
	 */
	private static class DismissListener implements DialogInterface.OnClickListener {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
}
