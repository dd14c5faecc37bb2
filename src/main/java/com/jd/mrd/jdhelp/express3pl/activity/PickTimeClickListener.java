/*
 * Opens the time picker on the batch-notice screen through the activity's managed-dialog
 * mechanism.
 */
package com.jd.mrd.jdhelp.express3pl.activity;

import android.view.View;

/**
 * 群发通知：点“选择时间”弹出时间选择框（onCreateDialog 的 id 1）
 */
class PickTimeClickListener implements View.OnClickListener {

	private final BatchNoticeActivity activity;

	PickTimeClickListener(BatchNoticeActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// The activity creates the dialog for this id on first use and reuses it afterwards.
		activity.showDialog(1);
	}
}
