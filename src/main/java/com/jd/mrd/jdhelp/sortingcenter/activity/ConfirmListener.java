/*
 * Applies the hour tapped in the time dialog to the start or end field of TaskSelectActivity,
 * depending on timeFlag.
 */
package com.jd.mrd.jdhelp.sortingcenter.activity;

import android.content.DialogInterface;

/**
 * 时间选择框"确定"：把点选的整点设为开始或结束时间（显示 "HH:00"，条件里为 "HH:00:00"）
 */
class ConfirmListener implements DialogInterface.OnClickListener {

	private final TaskSelectActivity activity;
	private final int timeFlag;

	ConfirmListener(TaskSelectActivity activity, int timeFlag) {
		this.activity = activity;
		this.timeFlag = timeFlag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		int index = activity.selectedTimeIndex;
		// Without a tap the index is -1 and nothing changes. The query value gets ":00" appended,
		// so a slot "09:00" becomes "09:00:00".
		if (index >= 0 && index < activity.timeSlots.length) {
			String slot = activity.timeSlots[index];
			// Any flag other than START_TIME_FLAG sets the end time.
			if (timeFlag == TaskSelectActivity.START_TIME_FLAG) {
				activity.startTimeView.setText(slot);
				activity.beginTime = slot + ":00";
			} else {
				activity.endTimeView.setText(slot);
				activity.endTime = slot + ":00";
			}
		}
		activity.selectedTimeIndex = -1;
		dialog.dismiss();
	}
}
