/*
 * Handles the time dialog's cancel button by dropping the pending hour and closing the dialog.
 */
package com.jd.mrd.jdhelp.sortingcenter.activity;

import android.content.DialogInterface;

/**
 * 时间选择框"取消"：放弃点选的整点
 */
class CancelListener implements DialogInterface.OnClickListener {

	private final TaskSelectActivity activity;

	CancelListener(TaskSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// -1 marks that no hour is pending, so a later confirm without a new tap changes nothing.
		activity.selectedTimeIndex = -1;
		dialog.dismiss();
	}
}
