/*
 * Closes the confirm dialog for starting a mission without starting anything.
 */
package com.jd.mrd.jdhelp.function.car.function.missionlist.activity;

import android.view.View;

import com.jd.mrd.jdhelp.function.car.view.ConfirmDialog;

/**
 * 取消开启任务：关掉确认框。
 */
class CancelListener implements View.OnClickListener {

	private final ConfirmDialog dialog;

	CancelListener(MissionListActivity activity, ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
