/*
 * Closes the signature screen once the handwriting dialog is dismissed.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.content.DialogInterface;

/**
 * 手写板关闭（确定、取消或返回）后关闭签名页，结果已由 SignPadListener 设好
 */
class SignPadDismissListener implements DialogInterface.OnDismissListener {

	private final ElecSignActivity activity;

	SignPadDismissListener(ElecSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Avoids calling finish again when the page is already finishing.
		if (!activity.isFinishing()) {
			activity.finish();
		}
	}
}
