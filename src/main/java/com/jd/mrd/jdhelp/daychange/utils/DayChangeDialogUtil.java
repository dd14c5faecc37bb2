/*
 * Builds and shows a two-button alert dialog.
 */
package com.jd.mrd.jdhelp.daychange.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 日内调对话框
 */
public class DayChangeDialogUtil {

	/**
	 * 两个按钮的对话框，不可点外部取消
	 */
	public static AlertDialog showTwoButtonDialog(Context context, String title, String message, String positiveText,
			String negativeText, DialogInterface.OnClickListener positiveListener,
			DialogInterface.OnClickListener negativeListener) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(positiveText, positiveListener)
				.setNegativeButton(negativeText, negativeListener).create();
		// Not cancelable, so the back key does not close it either; only the two buttons can.
		dialog.setCancelable(false);
		dialog.show();
		// The dialog is already showing when returned, so the caller can keep it and dismiss it
		// later.
		return dialog;
	}
}
