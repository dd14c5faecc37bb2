/*
 * Stores the index of the hour tapped in the time dialog; ConfirmListener later applies it and
 * CancelListener drops it.
 */
package com.jd.mrd.jdhelp.sortingcenter.activity;

import android.content.DialogInterface;

/**
 * 时间选择框中点选一个整点：记下序号，确定时再用
 */
class TimeSelectListener implements DialogInterface.OnClickListener {

	private final TaskSelectActivity activity;

	TimeSelectListener(TaskSelectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedTimeIndex = which;
	}
}
