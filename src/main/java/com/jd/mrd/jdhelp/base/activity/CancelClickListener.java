/*
 * Dismisses the feedback type dialog and leaves both feedbackType and the shown type text as they
 * were.
 */
package com.jd.mrd.jdhelp.base.activity;

import android.content.DialogInterface;

/**
 * 反馈类型框的“取消”：关闭对话框，已生效的类型不变
 */
class CancelClickListener implements DialogInterface.OnClickListener {

	private final FeedBackActivity activity;

	CancelClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
